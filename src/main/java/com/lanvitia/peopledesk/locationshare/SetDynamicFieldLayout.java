/*
 * Builds an on-screen form from a list of separation questions, one inflated row per question,
 * whose title shows the label plus a red superscript asterisk when the question is mandatory. Each
 * row starts with all its input widgets hidden, and the question's field type then picks one
 * widget to show and set up. Answers are never read back from the views; each widget's listener
 * writes straight into its question object through setAnswer, so the caller reads the results from
 * the same list it passed in. Calling the method again drops every row and rebuilds the form from
 * the current answers.
 */
package com.lanvitia.peopledesk.locationshare;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.SuperscriptSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.seperation.SeperationResponce;
import com.lanvitia.peopledesk.utils.InputUtils;

import java.util.ArrayList;
import java.util.List;

public class SetDynamicFieldLayout {
    /**
     * Every question needs a non-null field type and label, plus a non-null answer and max for the
     * types that use them, because equals or toString is called on each without a null check.
     */
    public static void SetDynamicFieldLayout(Context context, LinearLayout layout, List<SeperationResponce.Seperation> questionsList) {
        // Clearing the container first stops a second call from stacking a new copy of every row
        // under the old ones.
        layout.removeAllViews();
        layout.removeAllViewsInLayout();
        for (int j = 0; j < questionsList.size(); j++) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row is inflated without a parent, so it joins the form only through the addView
            // at the end of this loop pass.
            View singlequestion = inflater.inflate(R.layout.row_asset_flexi_fields,null);
            SeperationResponce.Seperation field = questionsList.get(j);
            TextView titleTxt = singlequestion.findViewById(R.id.tv_title);
            TextView tv_asset_date = singlequestion.findViewById(R.id.tv_date_time);
            TextView tv_asset_spinner = singlequestion.findViewById(R.id.tv_asset_spinner);
            EditText et_asset_edit = singlequestion.findViewById(R.id.et_asset_edit);
            EditText et_asset_number = singlequestion.findViewById(R.id.et_asset_number);
            LinearLayout ll_attachment = singlequestion.findViewById(R.id.ll_attachment);
            LinearLayout ll_signature = singlequestion.findViewById(R.id.ll_dummy_signature);
            LinearLayout ll_rating = singlequestion.findViewById(R.id.ll_rating);
            LinearLayout ll_two_dynamic = singlequestion.findViewById(R.id.ll_sub_dynamic);
            RecyclerView rv_upload = singlequestion.findViewById(R.id.rv_upload);
            RatingBar rb_rating = singlequestion.findViewById(R.id.rb_rating);
            RelativeLayout rl_signature_content = singlequestion.findViewById(R.id.rl_signature_content);
            // The upload list scrolls horizontally; no adapter is attached to it here.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            rv_upload.setLayoutManager(layoutManager);
            // One row layout serves every field type, so all inputs are hidden first and the
            // switch below shows just one; a type with no matching case leaves only the title.
            et_asset_number.setVisibility(View.GONE);
            et_asset_edit.setVisibility(View.GONE);
            tv_asset_date.setVisibility(View.GONE);
            tv_asset_spinner.setVisibility(View.GONE);
            ll_attachment.setVisibility(View.GONE);
            ll_rating.setVisibility(View.GONE);
            ll_signature.setVisibility(View.GONE);
            rl_signature_content.setVisibility(View.GONE);
            String fieldType = field.getFieldType();
            // The mandatory flag is compared as text, so String.valueOf turns a value of 1 into
            // "1" and the label gets the asterisk; a value such as 0 leaves the plain label.
            setSuperscriptTextForValidation(titleTxt, field.getFieldLabel(), String.valueOf(field.getFieldMandatory()));
            // Switching on a String throws a NullPointerException when the field type is null.
            switch (fieldType) {
                case "text":
                    et_asset_edit.setHint(field.getFieldPlaceholder());
                    et_asset_edit.setInputType(InputType.TYPE_CLASS_TEXT);
                    // The saved answer is filled in before the listener is attached, so prefilling
                    // the box does not fire onTextChanged and rewrite the answer.
                    et_asset_edit.setText(field.getAnswer().toString());
                    // An empty max means no length cap; otherwise a max of "50" becomes the rule
                    // "LEN_50" for InputUtils. setFilters replaces the box's filter list rather
                    // than adding to it.
                    if (!field.getMax().equals("")) {
                        et_asset_edit.setFilters(InputUtils.setValidate("LEN_" + field.getMax()));
                    }
                    et_asset_edit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // The answer is stored trimmed, so typing "  abc " saves "abc" while
                            // the box still shows the spaces; each keystroke overwrites the
                            // previous answer.
                            field.setAnswer("" + et_asset_edit.getText().toString().trim());
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });

                    et_asset_edit.setVisibility(View.VISIBLE);
                    break;
                case "alpha_number":
                    et_asset_edit.setHint(field.getFieldPlaceholder());
                    et_asset_edit.setInputType(InputType.TYPE_CLASS_TEXT);
                    et_asset_edit.setText(field.getAnswer().toString());
                    if (!field.getMax().equals("")) {
                        // The alphanumeric and length rules go into a single setFilters call,
                        // because a second call would drop the first set.
                        et_asset_edit.setFilters(InputUtils.setValidate(InputUtils.ALPHA_NUMERIC, "LEN_" + field.getMax()));
                    } else {
                        et_asset_edit.setFilters(InputUtils.setValidate(InputUtils.ALPHA_NUMERIC));
                    }
                    et_asset_edit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            field.setAnswer("" + et_asset_edit.getText().toString().trim());
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });

                    et_asset_edit.setVisibility(View.VISIBLE);
                    break;
                // Whole numbers use the row's separate number box, not the shared text box that
                // the other text-like types use.
                case "number":
                    et_asset_number.setHint(field.getFieldPlaceholder());
                    et_asset_number.setInputType(InputType.TYPE_CLASS_NUMBER);
                    et_asset_number.setText(field.getAnswer().toString());
                    if (!field.getMax().equals("")) {
                        et_asset_number.setFilters(InputUtils.setValidate("LEN_" + field.getMax()));
                    }
                    et_asset_number.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            field.setAnswer("" + et_asset_number.getText().toString().trim());
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });

                    et_asset_number.setVisibility(View.VISIBLE);
                    break;
                case "decimal_number":
                    et_asset_edit.setHint(field.getFieldPlaceholder());
                    // Decimal input gets no InputUtils filter and no length cap, even when max is
                    // set.
                    et_asset_edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    et_asset_edit.setText(field.getAnswer().toString());
                    et_asset_edit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Unlike the other text cases, the text is saved exactly as typed,
                            // without trimming.
                            field.setAnswer("" + et_asset_edit.getText());
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });

                    et_asset_edit.setVisibility(View.VISIBLE);
                    break;
                case "email":
                    et_asset_edit.setHint(field.getFieldPlaceholder());
                    // The email variation is combined with the text class for the keyboard, and
                    // the EMAIL rule from InputUtils is applied on top, with a length cap when max
                    // is set.
                    et_asset_edit.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
                    et_asset_edit.setText(field.getAnswer().toString());
                    if (!field.getMax().equals("")) {
                        et_asset_edit.setFilters(InputUtils.setValidate(InputUtils.EMAIL, "LEN_" + field.getMax()));
                    }else {
                        et_asset_edit.setFilters(InputUtils.setValidate(InputUtils.EMAIL));
                    }
                    et_asset_edit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            field.setAnswer("" + et_asset_edit.getText().toString().trim());
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });

                    et_asset_edit.setVisibility(View.VISIBLE);
                    break;
                // No input type is set here, so the box keeps the one defined in the freshly
                // inflated row layout.
                case "text_char":
                    et_asset_edit.setHint(field.getFieldPlaceholder());
                    et_asset_edit.setText(field.getAnswer().toString());
                    if (!field.getMax().equals("")) {
                        et_asset_edit.setFilters(InputUtils.setValidate(InputUtils.NAME, "LEN_" + field.getMax()));
                    }else {
                        et_asset_edit.setFilters(InputUtils.setValidate(InputUtils.NAME));
                    }
                    et_asset_edit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            field.setAnswer("" + et_asset_edit.getText().toString().trim());
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });

                    et_asset_edit.setVisibility(View.VISIBLE);
                    break;
                // The chosen option's id, not its displayed name, becomes the answer.
                case "dropdown":
                    tv_asset_spinner.setVisibility(View.VISIBLE);
                    // The list itself is new, but its elements are the same objects getValues()
                    // returned, so the selected flags changed in the click handler are visible to
                    // anything else holding those objects.
                    List<ListDialogResponse> sessionList = new ArrayList<>();
                    sessionList.addAll(field.getValues());
                    tv_asset_spinner.setHint(field.getFieldPlaceholder());
                    // The first option flagged "1" becomes the displayed text; this loop does not
                    // touch the answer.
                    for (int i = 0; i < sessionList.size(); i++) {
                        if (sessionList.get(i).getSelected().equals("1")) {
                            tv_asset_spinner.setText("" + sessionList.get(i).getName());
                            break;
                        }
                    }
                    tv_asset_spinner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogCallBackClickListener callBackClickListener = new DialogCallBackClickListener() {
                                @Override
                                public void onSelect(DialogInterface dialog, int position) {
                                    // Only the first option flagged "1" is cleared before the new
                                    // one is flagged, which keeps at most one selected option as
                                    // long as at most one was flagged to begin with.
                                    for (int j = 0; j < sessionList.size(); j++) {
                                        if (sessionList.get(j).getSelected().equals("1")) {
                                            sessionList.get(j).setSelected("");
                                            break;
                                        }
                                    }
                                    dialog.dismiss();
                                    // position indexes sessionList, the same list handed to
                                    // ListDialog below; picking the third entry, for example,
                                    // flags it "1", shows its name and saves its id.
                                    sessionList.get(position).setSelected("1");
                                    tv_asset_spinner.setText("" + sessionList.get(position).getName());
                                    field.setAnswer("" + sessionList.get(position).getId());
                                }
                            };
                            new ListDialog(context, context.getString(R.string.select), sessionList, callBackClickListener).show();
                        }
                    });
                    break;
                // max sets both the star count and the top value, so "4" gives four stars scored 0
                // to 4; an empty max only sets the top value to 5 and leaves the star count from
                // the layout. A max that is not a whole number makes parseInt throw.
                case "rating":
                    ll_rating.setVisibility(View.VISIBLE);
                    if (!field.getMax().equals("")) {
                        rb_rating.setNumStars(Integer.parseInt(field.getMax()));
                        rb_rating.setMax(Integer.parseInt(field.getMax()));
                    } else {
                        rb_rating.setMax(5);
                    }
                    // The saved answer must be a whole number such as "3"; "3.5" would make
                    // parseInt throw. The rating is set before the listener is attached, so
                    // prefilling does not rewrite the answer.
                    if (!field.getAnswer().toString().equals("")) {
                        rb_rating.setRating(Integer.parseInt(field.getAnswer().toString()));
                    }
                    rb_rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                        @Override
                        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                            // The cast drops any fraction, so a rating of 3.5 is saved as "3".
                            field.setAnswer("" + (int) ratingBar.getRating());
                        }
                    });
                    break;
            }

            layout.addView(singlequestion);
        }
        layout.requestLayout();
        layout.invalidate();
    }

    /**
     * Shows text1 as the title, with a red superscript asterisk appended when validation is "1".
     * An empty label hides the title entirely, even for a mandatory question.
     */
    private static void setSuperscriptTextForValidation(TextView textView, String text1, String validation) {
        if (text1.equals("")) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString name = new SpannableString(text1);
            builder.append(name);
            if (validation.equals("1")) {
                SpannableString span = new SpannableString("*");
                span.setSpan(new SuperscriptSpan(), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 33 is the value of Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, the same flag given to
                // the superscript span above.
                span.setSpan(new ForegroundColorSpan(Color.RED), 0, span.length(), 33);
                builder.append(span);
            }
            textView.setText(builder, TextView.BufferType.SPANNABLE);
        }
    }
}
