/*
 * Renders a list of SurveyClaimFields as form rows in a RecyclerView and writes what the user
 * enters back into each field's answer. Every row uses one layout whose sub-views are shown or
 * hidden according to the field's type string. Text-like inputs save through TextWatchers
 * installed once per holder, while dropdowns, yes/no buttons, checkboxes and date/time pickers
 * save in click and dialog callbacks. Fields of type calculate_number and calculate_dropdown feed
 * calculateGrandTotal, which sums them and pushes the total to the owning DeclarationFragment or
 * Actualsfragment. Attachment and image rows pass the row position to
 * SectionQuestionActivity.callIntentPicker, and the same activity shows tooltip help.
 */
package com.lanvitia.peopledesk.mytab.itdeclaration;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.SuperscriptSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.mytab.MyClaimUploadAdapter;
import com.lanvitia.peopledesk.mytab.itdeclaration.fragment.Actualsfragment;
import com.lanvitia.peopledesk.mytab.itdeclaration.fragment.DeclarationFragment;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.InputUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The field list is held by reference, not copied. Answers are written into its items in place, so
 * whoever passed the list in sees the user's input without any separate save step.
 */
public class SectionFlexiAdapter extends RecyclerView.Adapter<SectionFlexiAdapter.ItemViewHolder> {

    /**
     * context, activity and sectionQuestionActivity all refer to the single object passed to the
     * constructor, cast three ways.
     */
    Context context;
    Activity activity;

    /**
     * Row positions index this list directly, both at bind time and inside the holder's listeners
     * through getAdapterPosition.
     */
    public List<SurveyClaimFields> sectionFlexiFields;

    /**
     * Stored date form, yyyy-MM-dd. It is also used to parse the field's min and max when limiting
     * the date pickers.
     */
    final SimpleDateFormat sdf_sql = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Display form of a date, dd-MM-yyyy. Every date shown is produced by parsing a stored
     * yyyy-MM-dd string and reformatting it with this pattern.
     */
    final SimpleDateFormat sdf_show_date = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * Stored time form, 24-hour with seconds. A pick of 14:30 is stored as 14:30:00.
     */
    final SimpleDateFormat sdf_time = new SimpleDateFormat("HH:mm:ss", Locale.US);
    /**
     * Display form of a time, 12-hour with marker. In an English locale, 14:30 is shown as 02:30
     * PM.
     */
    final SimpleDateFormat sdf_show_time = new SimpleDateFormat("hh:mm aa");
    /**
     * Stored date-time form. A datetime answer is written as the stored date, a space and the
     * stored time, so it matches this pattern and parses again on the next bind.
     */
    final SimpleDateFormat sdf_date_time=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /**
     * Display form of a stored date-time, used when a saved datetime answer is bound.
     */
    final SimpleDateFormat sdf_shw_date_time=new SimpleDateFormat("dd-MM-yyyy hh:mm aa");
    SectionQuestionActivity sectionQuestionActivity;
    String questionType;
    /**
     * Latest grand total from calculateGrandTotal. It is reset to 0.00 at the start of each run,
     * so it never accumulates across calls.
     */
    public Double value = 0.00;
    /**
     * US symbols keep the decimal separator a dot. The rounded text is parsed back with
     * Double.valueOf, which would fail on a comma produced under some device locales.
     */
    DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Must be a DeclarationFragment or an Actualsfragment, because calculateGrandTotal casts to
     * one of these two when reporting the total.
     */
    Fragment fragment;

    /**
     * The first argument must be at once a Context, an Activity and a SectionQuestionActivity;
     * each of the three casts throws ClassCastException otherwise. questionType chooses the picker
     * mode passed on for attachments and images.
     */
    public SectionFlexiAdapter(Object activity, List<SurveyClaimFields> sectionFlexiFields, String questionType, Fragment fragment){
        this.context=(Context) activity;
        this.activity= (Activity) activity;
        this.sectionQuestionActivity=(SectionQuestionActivity) activity;
        this.sectionFlexiFields=sectionFlexiFields;
        this.questionType = questionType;
        this.fragment = fragment;
    }

    /**
     * An empty title hides the view. Otherwise the title is shown, and when compulsary is "1" a
     * red superscript asterisk is appended. The caller passes String.valueOf of the mandatory
     * value, so a mandatory value of 1 becomes "1" and gets the star.
     */
    private static void setSuperscriptTextForValidation(TextView textView, String textfield, String compulsary) {
        if (textfield.equals("")){
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            SpannableStringBuilder sp = new SpannableStringBuilder();
            sp.append(new SpannableString(textfield));
            if (compulsary.equals("1")) {
                SpannableString compulsoryString = new SpannableString("*");
                compulsoryString.setSpan(new SuperscriptSpan(), 0, compulsoryString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                compulsoryString.setSpan(new ForegroundColorSpan(Color.RED), 0, compulsoryString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.append(compulsoryString);
            }
            textView.setText(sp, TextView.BufferType.SPANNABLE);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v;
        v= LayoutInflater.from(context).inflate(R.layout.row_section_questions, viewGroup, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int i) {
        // Holders are recycled across positions and types, so every bind hides all type containers
        // first and then shows only the ones this field's type uses.
        final SurveyClaimFields surveyClaimFields=sectionFlexiFields.get(i);

        final String type = surveyClaimFields.getType();
        setSuperscriptTextForValidation(holder.tv_title, surveyClaimFields.getTitle(),
                String.valueOf(surveyClaimFields.getMandatory()));
        setViewGone(holder);
        switch (type) {
            case "dropdown":
            case "calculate_dropdown":
                holder.tv_end_my_day_spinner.setVisibility(View.VISIBLE);

                // sessionList copies only the list, not its items. Changing an option's selected
                // flag here changes the model's own option objects.
                final List<ListDialogResponse> sessionList = new ArrayList<>();
                sessionList.addAll(surveyClaimFields.getValues());

                holder.tv_end_my_day_spinner.setHint(surveyClaimFields.getPlaceholder());
                if(holder.ll_yes_no.getVisibility()==View.VISIBLE)
                    holder.ll_yes_no.setVisibility(View.GONE);
                // The first option flagged "1" gives the shown text and the answer, which is the
                // option id as a string; the loop stops there, so any later "1" flags are ignored.
                for(int j=0;j<sessionList.size();j++){
                    if(sessionList.get(j).getSelected().equals("1")){
                        holder.tv_end_my_day_spinner.setText(sessionList.get(j).getName() + "");
                        surveyClaimFields.setAnswer(sessionList.get(j).getId() + "");
                        if (type.equals("calculate_dropdown")) {
                            try {
                                // For calculate_dropdown the option's name is read as a number. A
                                // name of "12.5" adds 12.5 to the total; a non-numeric name counts
                                // as 0.00. The total is then recomputed and sent to the fragment.
                                surveyClaimFields.setCalculateDropdown(Double.valueOf(sessionList.get(j).getName()));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                surveyClaimFields.setCalculateDropdown(0.00);
                            }
                            calculateGrandTotal();
                        }
                        // When this field has location flag 1, the chosen option's metro flag is
                        // copied into the answers of the "yes_or_no" fields. Metro flag 1 gives "1";
                        // any other value gives "0".
                        int metroFlag = sessionList.get(j).getMetroFlag();
                        if (surveyClaimFields.getLocationFlag() == 1) {
                            for (SurveyClaimFields fieldsLocation : sectionFlexiFields) {
                                if (fieldsLocation.getType().equals("yes_or_no")) {
                                    if (metroFlag == 1) {
                                        fieldsLocation.setAnswer("1");
                                    } else{
                                        fieldsLocation.setAnswer("0");
                                    }
                                }
                            }
                        }
                        break;
                    }
                }

                // The click opens a ListDialog over the same sessionList. Its callback treats
                // which as an index into that list and repeats the bind-time steps for the newly
                // chosen option.
                holder.tv_end_my_day_spinner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ListDialog(activity,
                                activity.getString(R.string.select),
                                sessionList,
                                new DialogCallBackClickListener() {
                                    @Override
                                    public void onSelect(DialogInterface dialog, int which) {
                                        // Only one option is unflagged before the new one is
                                        // flagged "1", which keeps a single selection as long as
                                        // at most one option was flagged to begin with.
                                        for(int j=0;j<sessionList.size();j++){
                                            if(sessionList.get(j).getSelected().equals("1")){
                                                sessionList.get(j).setSelected("");
                                                break;
                                            }
                                        }
                                        dialog.dismiss();
                                        sessionList.get(which).setSelected("1");
                                        holder.tv_end_my_day_spinner.setText(sessionList.get(which).getName()+"");
                                        surveyClaimFields.setAnswer(sessionList.get(which).getId()+"");
                                        if (type.equals("calculate_dropdown")) {
                                            try {
                                                surveyClaimFields.setCalculateDropdown(Double.valueOf(sessionList.get(which).getName()));
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                                surveyClaimFields.setCalculateDropdown(0.00);
                                            }
                                            calculateGrandTotal();
                                        }
                                        int metroFlag = sessionList.get(which).getMetroFlag();
                                        if (surveyClaimFields.getLocationFlag() == 1) {
                                            for (SurveyClaimFields fieldsLocation : sectionFlexiFields) {
                                                if (fieldsLocation.getType().equals("yes_or_no")) {
                                                    if (metroFlag == 1) {
                                                        fieldsLocation.setAnswer("1");
                                                    } else {
                                                        fieldsLocation.setAnswer("0");
                                                    }
                                                }
                                            }
                                            // A full refresh is requested only when yes_or_no
                                            // answers may have changed, so those rows rebind and
                                            // highlight the copied value.
                                            notifyDataSetChanged();
                                        }
                                    }
                                }
                        ).show();
                    }
                });

                break;

            case "date":
                if(holder.ll_yes_no.getVisibility()==View.VISIBLE)
                    holder.ll_yes_no.setVisibility(View.GONE);
                // Only the "from" half of the start/end group is used for a plain date: the "to"
                // row, the description and the from-title are hidden.
                holder.ll_start_end.setVisibility(View.VISIBLE);
                holder.ll_start_end_to.setVisibility(View.GONE);
                holder.tv_start_end_desc.setVisibility(View.GONE);
                holder.tv_start_end_from_title.setVisibility(View.GONE);
                holder.tv_start_end_from.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.date_icon, 0);
                holder.tv_start_end_title.setText(surveyClaimFields.getPlaceholder());
                // A non-empty subtitle replaces the placeholder set just above as the group title.
                if (!surveyClaimFields.getSubTitle().equals("")) {
                    holder.tv_start_end_title.setVisibility(View.VISIBLE);
                    holder.tv_start_end_title.setText(surveyClaimFields.getSubTitle());
                }
                if (!surveyClaimFields.getDescription().equals("")) {
                    holder.tv_start_end_desc.setVisibility(View.VISIBLE);
                    holder.tv_start_end_desc.setText(surveyClaimFields.getDescription());
                }
                holder.tv_start_end_from.setHint(activity.getString(R.string.select_date));

                // A saved answer is copied into fromDetails and displayed after reformatting from
                // yyyy-MM-dd to dd-MM-yyyy. A value in any other form fails to parse, and the text
                // is then left as it is.
                if(!surveyClaimFields.getAnswer().toString().equals("")){
                    surveyClaimFields.setFromDetails(surveyClaimFields.getAnswer().toString());

                    try {
                        holder.tv_start_end_from.setText(sdf_show_date.format(sdf_sql.parse(surveyClaimFields.getFromDetails())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                holder.tv_start_end_from.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The "from" key makes the picker store the pick as yyyy-MM-dd in both
                        // fromDetails and the answer, and show it as dd-MM-yyyy; the "to" view
                        // passed here is not touched for this key.
                        showDatePicker(holder.tv_start_end_from, holder.tv_start_end_to, surveyClaimFields, "from");
                    }
                });
                break;
            case "datetime":
                if(holder.ll_yes_no.getVisibility()==View.VISIBLE)
                    holder.ll_yes_no.setVisibility(View.GONE);
                holder.tv_date_time.setVisibility(View.VISIBLE);
                holder.tv_date_time.setHint(activity.getString(R.string.select));
                // The stored answer is split by one parse into two parts: the date part goes to
                // fromDetails and the time part to toDetails. This matches what the date picker
                // and the time picker write when the user edits the value again.
                if(!surveyClaimFields.getAnswer().toString().equals("")){
                    try {
                        surveyClaimFields.setFromDetails(sdf_sql.format(sdf_date_time.parse(surveyClaimFields.getAnswer().toString())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    try {
                        surveyClaimFields.setToDetails(sdf_time.format(sdf_date_time.parse(surveyClaimFields.getAnswer().toString())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    try {
                        holder.tv_date_time.setText(sdf_shw_date_time.format(sdf_date_time.parse(surveyClaimFields.getAnswer().toString())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // This placeholder hint replaces the generic "select" hint set a few lines above.
                holder.tv_date_time.setHint(surveyClaimFields.getPlaceholder());

                holder.tv_date_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a date picker that, once a date is set, chains into a time picker.
                        // Together they write a yyyy-MM-dd HH:mm:ss answer.
                        showDatePicker(holder.tv_date_time, surveyClaimFields, "date_time");
                    }
                });
                break;
            case "number":
            case "decimal_number":
            case "calculate_number":
                if(holder.ll_yes_no.getVisibility()==View.VISIBLE)
                    holder.ll_yes_no.setVisibility(View.GONE);
                // With tooltip flag 0 the right-hand icon is removed; otherwise the holder's
                // original icons are restored. The touch listener checks the same flag before
                // reading that icon, so it never measures a missing drawable.
                if (surveyClaimFields.getToolTipFlag() == 0) {
                    holder.et_end_my_day_number.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    holder.et_end_my_day_number.setCompoundDrawables(holder.numberDrawables[0], holder.numberDrawables[1],
                            holder.numberDrawables[2], holder.numberDrawables[3]);
                }
                holder.et_end_my_day_number.setHint(surveyClaimFields.getPlaceholder());
                // calculate_number and decimal_number accept a decimal point; plain number accepts
                // digits only.
                if (type.equals("calculate_number") || type.equals("decimal_number"))
                    holder.et_end_my_day_number.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                else
                    holder.et_end_my_day_number.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Old filters are cleared before setText, so a length limit left from a previously
                // bound field cannot cut down this field's saved answer as it is restored.
                holder.et_end_my_day_number.setFilters(new InputFilter[0]);
                holder.et_end_my_day_number.setText(surveyClaimFields.getAnswer().toString());

                if (!surveyClaimFields.getMax().equals("")) {
                    // The filter key is "LEN_" followed by the field's max, so a max of "10"
                    // passes "LEN_10" to InputUtils.setValidate. A field with an empty max keeps
                    // the cleared filter array.
                    holder.et_end_my_day_number.setFilters(InputUtils.setValidate("LEN_" + surveyClaimFields.getMax()));
                }
                holder.et_end_my_day_number.setVisibility(View.VISIBLE);
                break;
            case "text":
                if(holder.ll_yes_no.getVisibility()==View.VISIBLE)
                    holder.ll_yes_no.setVisibility(View.GONE);
                // Same tooltip rule as the number field: flag 0 strips the icons, and any other
                // value restores the icons captured when the holder was built.
                if (surveyClaimFields.getToolTipFlag() == 0) {
                    holder.et_end_my_day_edit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    holder.et_end_my_day_edit.setCompoundDrawables(holder.editDrawables[0], holder.editDrawables[1],
                            holder.editDrawables[2], holder.editDrawables[3]);
                }
                holder.et_end_my_day_edit.setHint(surveyClaimFields.getPlaceholder());
                holder.et_end_my_day_edit.setInputType(InputType.TYPE_CLASS_TEXT);
                holder.et_end_my_day_edit.setFilters(new InputFilter[0]);
                holder.et_end_my_day_edit.setText(surveyClaimFields.getAnswer().toString());

                if (!surveyClaimFields.getMax().equals("")) {
                    holder.et_end_my_day_edit.setFilters(InputUtils.setValidate("LEN_" + surveyClaimFields.getMax()));
                }

                holder.et_end_my_day_edit.setVisibility(View.VISIBLE);

                break;

            case "alpha_number":
                if(holder.ll_yes_no.getVisibility()==View.VISIBLE)
                    holder.ll_yes_no.setVisibility(View.GONE);
                if (surveyClaimFields.getToolTipFlag() == 0) {
                    holder.et_end_my_day_alpha_number.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    holder.et_end_my_day_alpha_number.setCompoundDrawables(holder.alphaDrawables[0], holder.alphaDrawables[1],
                            holder.alphaDrawables[2], holder.alphaDrawables[3]);
                }
                holder.et_end_my_day_alpha_number.setHint(surveyClaimFields.getPlaceholder());

                // Alphanumeric rows always get the ALPHA_NUMERIC validator, plus a length key when
                // max is set.
                holder.et_end_my_day_alpha_number.setInputType(InputType.TYPE_CLASS_TEXT);
                holder.et_end_my_day_alpha_number.setText(surveyClaimFields.getAnswer().toString());

                if (!surveyClaimFields.getMax().equals("")) {
                    holder.et_end_my_day_alpha_number.setFilters(InputUtils.setValidate(InputUtils.ALPHA_NUMERIC,
                            "LEN_" + surveyClaimFields.getMax()));
                } else {
                    holder.et_end_my_day_alpha_number.setFilters(InputUtils.setValidate(InputUtils.ALPHA_NUMERIC));
                }

                holder.et_end_my_day_alpha_number.setVisibility(View.VISIBLE);

                break;
            case "email":
                if(holder.ll_yes_no.getVisibility()==View.VISIBLE)
                    holder.ll_yes_no.setVisibility(View.GONE);
                if (surveyClaimFields.getToolTipFlag() == 0) {
                    holder.et_end_my_day_email.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    holder.et_end_my_day_email.setCompoundDrawables(holder.emailDrawables[0], holder.emailDrawables[1],
                            holder.emailDrawables[2], holder.emailDrawables[3]);
                }
                holder.et_end_my_day_email.setHint(surveyClaimFields.getPlaceholder());
                // Email rows always get the EMAIL validator, plus a length key when max is set.
                holder.et_end_my_day_email.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS |
                        InputType.TYPE_CLASS_TEXT);
                holder.et_end_my_day_email.setText(surveyClaimFields.getAnswer().toString());

                if (!surveyClaimFields.getMax().equals("")) {
                    holder.et_end_my_day_email.setFilters(InputUtils.setValidate(InputUtils.EMAIL, "LEN_" + surveyClaimFields.getMax()));
                } else {
                    holder.et_end_my_day_email.setFilters(InputUtils.setValidate(InputUtils.EMAIL));
                }

                holder.et_end_my_day_email.setVisibility(View.VISIBLE);

                break;
            case "yes_or_no":
                holder.ll_yes_no.setVisibility(View.VISIBLE);
                // Only "1" and "0" highlight a button. Any other answer, including "", shows both
                // buttons unselected.
                if(surveyClaimFields.getAnswer().toString().equals("1")){
                    holder.tv_yes.setBackgroundColor(activity.getResources().getColor(R.color.color_blue));
                    holder.tv_yes.setTextColor(activity.getResources().getColor(R.color.white));
                    holder.tv_no.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_without_corner_radius));
                    holder.tv_no.setTextColor(activity.getResources().getColor(R.color.black));
                }else if(surveyClaimFields.getAnswer().toString().equals("0")){
                    holder.tv_yes.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_without_corner_radius));
                    holder.tv_yes.setTextColor(activity.getResources().getColor(R.color.black));
                    holder.tv_no.setBackgroundColor(activity.getResources().getColor(R.color.color_blue));
                    holder.tv_no.setTextColor(activity.getResources().getColor(R.color.white));
                }else{
                    holder.tv_yes.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_without_corner_radius));
                    holder.tv_yes.setTextColor(activity.getResources().getColor(R.color.black));
                    holder.tv_no.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_without_corner_radius));
                    holder.tv_no.setTextColor(activity.getResources().getColor(R.color.black));
                }
                // Yes stores "1" and No stores "0". Each button restyles both buttons directly,
                // without a rebind. A field whose read-only flag is 1 ignores both clicks, keeping
                // the answer shown at bind time.
                holder.tv_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!(surveyClaimFields.getReadOnlyFlag() == 1)) {
                            surveyClaimFields.setAnswer("1");
                            holder.tv_yes.setBackgroundColor(activity.getResources().getColor(R.color.color_blue));
                            holder.tv_yes.setTextColor(activity.getResources().getColor(R.color.white));
                            holder.tv_no.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_without_corner_radius));
                            holder.tv_no.setTextColor(activity.getResources().getColor(R.color.black));
                        }
                    }
                });
                holder.tv_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!(surveyClaimFields.getReadOnlyFlag() == 1)) {
                            surveyClaimFields.setAnswer("0");
                            holder.tv_yes.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_without_corner_radius));
                            holder.tv_yes.setTextColor(activity.getResources().getColor(R.color.black));
                            holder.tv_no.setBackgroundColor(activity.getResources().getColor(R.color.color_blue));
                            holder.tv_no.setTextColor(activity.getResources().getColor(R.color.white));
                        }
                    }
                });
                break;
            case "checkbox":
                if(holder.ll_yes_no.getVisibility()==View.VISIBLE)
                    holder.ll_yes_no.setVisibility(View.GONE);
                // Checkboxes are built fresh on every bind, so any left from the holder's previous
                // field are removed first; without this they would pile up on each rebind.
                holder.ll_survey_checkbox_linear.removeAllViews();
                for (int k = 0; k < surveyClaimFields.getValues().size(); k++) {
                    final ListDialogResponse answer = surveyClaimFields.getValues().get(k);
                    final CheckBox dynamicCheckBox = new CheckBox(activity); // dynamically create checkbox
                    // The height is 90 raw pixels, not dp, while the padding below is converted
                    // from dp.
                    dynamicCheckBox.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 90));
                    dynamicCheckBox.setButtonDrawable(R.drawable.checkbox_button_selector);
                    dynamicCheckBox.setText("   "+answer.getName());
                    DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                    int dpValue = 10;
                    // Converts 10 dp and 5 dp to pixels for the current density. At density 2.0
                    // this gives 20 px for the sides and compound padding, and 10 px for top and
                    // bottom.
                    int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, metrics);
                    dpValue = 5;
                    int paddingtop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, metrics);
                    dynamicCheckBox.setPadding(padding, paddingtop, padding, paddingtop);
                    dynamicCheckBox.setCompoundDrawablePadding(padding);

                    // Each change flips the option's own flag and then rebuilds the answer as a
                    // list of the ids of all options flagged "1". With ids 3 and 7 and only 7
                    // checked, the answer becomes ["7"].
                    dynamicCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                            if (isChecked) {
                                answer.setSelected("1");
                            } else {
                                answer.setSelected("0");
                            }
                            List<String> selectedIds = new ArrayList<>();
                            for (int i1 = 0; i1 < surveyClaimFields.getValues().size(); i1++) {
                                if (surveyClaimFields.getValues().get(i1).getSelected().equals("1")) {
                                    selectedIds.add(String.valueOf(surveyClaimFields.getValues().get(i1).getId()));
                                }
                            }
                            // Uses the position captured at bind time. It is not re-read from the
                            // holder, so the write goes to the field this checkbox was created
                            // for.
                            sectionFlexiFields.get(i).setAnswer(selectedIds);

                        }
                    });
                    // The listener is attached before setChecked, so checking a pre-selected
                    // option here fires it and rewrites the answer as a list of selected ids
                    // during the bind itself.
                    if (answer.getSelected().equals("1")) {
                        dynamicCheckBox.setChecked(true);
                    }
                    holder.ll_survey_checkbox_linear.addView(dynamicCheckBox);  // add checkbox object
                }
                holder.ll_survey_checkbox_linear.setVisibility(View.VISIBLE);
                break;
            case "attachment":
            case "attachments":
                if(holder.ll_yes_no.getVisibility()==View.VISIBLE)
                    holder.ll_yes_no.setVisibility(View.GONE);
                holder.ll_attachment.setVisibility(View.VISIBLE);

                // An answer of "" or "[]" counts as having no files; "[]" is what an empty list
                // prints as.
                if (sectionFlexiFields.get(i).getAnswer().toString().equals("") ||
                        sectionFlexiFields.get(i).getAnswer().toString().equals("[]")) {
                    holder.ll_empty_upload.setVisibility(View.VISIBLE);
                    holder.rv_upload.setVisibility(View.GONE);

                    holder.ll_empty_upload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hands the row position to the activity, with DECLARATION when
                            // questionType is "DECLARATION" and ACTUALS for every other
                            // questionType.
                            if (activity instanceof SectionQuestionActivity &&
                                    questionType.equals("DECLARATION")) {
                                ((SectionQuestionActivity) activity).callIntentPicker(i, "DECLARATION");
                            } else {
                                ((SectionQuestionActivity) activity).callIntentPicker(i, "ACTUALS");
                            }
                        }
                    });
                } else {
                    holder.ll_empty_upload.setVisibility(View.GONE);
                    holder.rv_upload.setVisibility(View.VISIBLE);

                    List<String> uploadImgs = new ArrayList<>();
                    // The cast reuses the answer's own list, so the marker inserted below is added
                    // to the stored answer itself. A non-list answer leaves an empty list here.
                    if (surveyClaimFields.getAnswer() instanceof  List) {
                        uploadImgs = (List<String>) surveyClaimFields.getAnswer();
                    }
                    // "EMPTY" is kept at index 0 of a non-empty list. Because the insert changes
                    // the stored list, the check stops a second marker from being added on later
                    // binds.
                    if (uploadImgs.size() > 0 && !uploadImgs.get(0).equals("EMPTY")) {
                        uploadImgs.add(0, "EMPTY");
                    }
                    // The upload adapter receives the row position along with the list, and the
                    // row's horizontal layout manager is set once in the holder.
                    MyClaimUploadAdapter adapter = new MyClaimUploadAdapter(activity, uploadImgs, i, true);
                    holder.rv_upload.setAdapter(adapter);
                }
                break;
            case "image":
                if(holder.ll_yes_no.getVisibility()==View.VISIBLE)
                    holder.ll_yes_no.setVisibility(View.GONE);
                holder.ll_profile.setVisibility(View.VISIBLE);
                holder.tv_profile_title.setVisibility(View.GONE);
                holder.tv_profile_desc.setVisibility(View.GONE);
                if(!surveyClaimFields.getSubTitle().equals("")) {
                    holder.tv_profile_title.setVisibility(View.VISIBLE);
                    holder.tv_profile_title.setText(surveyClaimFields.getSubTitle());
                }
                if(!surveyClaimFields.getDescription().equals("")) {
                    holder.tv_profile_desc.setVisibility(View.VISIBLE);
                    holder.tv_profile_desc.setText(surveyClaimFields.getDescription());
                }

                // Here the answer is treated as a single string: empty shows the pick prompt,
                // anything else is loaded as the image source.
                if (sectionFlexiFields.get(i).getAnswer().toString().equals("")) {
                    holder.ll_empty_profile_image.setVisibility(View.VISIBLE);
                    holder.rl_profile_image.setVisibility(View.GONE);
                    holder.ll_empty_profile_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activity instanceof SectionQuestionActivity &&
                                    questionType.equals("DECLARATION")) {
                                ((SectionQuestionActivity) activity).callIntentPicker(i, "DECLARATION");
                            } else {
                                ((SectionQuestionActivity) activity).callIntentPicker(i, "ACTUALS");
                            }
                        }
                    });
                } else {
                    holder.ll_empty_profile_image.setVisibility(View.GONE);
                    holder.rl_profile_image.setVisibility(View.VISIBLE);
                    // The answer string is passed to ImageUtils for both the thumbnail and, on
                    // tap, the full popup.
                    ImageUtils.loadImage(activity, holder.iv_profile_image,
                            sectionFlexiFields.get(i).getAnswer().toString(), false, false);
                    holder.iv_profile_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ImageUtils.popupImage(activity,
                                    sectionFlexiFields.get(i).getAnswer().toString());
                        }
                    });
                    holder.iv_profile_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing the answer and refreshing the whole list rebinds this row
                            // into its empty prompt state.
                            sectionFlexiFields.get(i).setAnswer("");
                            notifyDataSetChanged();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Walks every field and adds up the calculate_number answers and the calculate_dropdown
     * numbers, rounding to at most two decimals after each addition, then hands the result to the
     * fragment as text.
     */
    public void calculateGrandTotal() {
        value = 0.00;
        try {
            for (SurveyClaimFields fields : sectionFlexiFields) {
                if (fields.getType().equals("calculate_number")
                        || fields.getType().equals("calculate_dropdown")) {
                    double total = 0.00;
                    if (fields.getType().equals("calculate_number")
                            && !fields.getAnswer().equals("")) {
                        // An empty calculate_number answer adds nothing. Text that cannot be
                        // parsed, such as ".", throws and sends the whole run to the catch block
                        // below.
                        total = Double.valueOf(fields.getAnswer().toString());
                    } else if (fields.getType().equals("calculate_dropdown")
                            && fields.getCalculateDropdown() != 0) {
                        total = Double.valueOf(fields.getCalculateDropdown().toString());
                    }
                    value = value + total;
                    // Rounding happens after each addition, not once at the end. With 1.234 and
                    // then 2, the running value becomes 1.23 and then 3.23, and "#.##" drops
                    // trailing zeros, so 112.50 becomes 112.5.
                    value = Double.valueOf(df.format(value));
                }
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
            value = 0.00;
            Toast.makeText(context, "NumberFormatException", Toast.LENGTH_SHORT).show();
        }
        // Any fragment that is not a DeclarationFragment is cast to Actualsfragment.
        if (fragment instanceof DeclarationFragment) {
            ((DeclarationFragment) fragment).setTvGrandTotal(String.valueOf(value));
        } else {
            ((Actualsfragment) fragment).setTvGrandTotal(String.valueOf(value));
        }
    }

    @Override
    public int getItemCount() {
        // One row per field, read live from the shared list.
        return sectionFlexiFields.size();
    }

    /**
     * Looks up every sub-view of the shared row layout once. It also installs the text and touch
     * listeners once, so they must find their field through getAdapterPosition rather than a
     * captured index.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_date_time;
        TextView tv_end_my_day_spinner;
        EditText et_end_my_day_edit;
        EditText et_end_my_day_email;
        EditText et_end_my_day_number;
        EditText et_end_my_day_alpha_number;
        LinearLayout ll_attachment;
        LinearLayout ll_empty_upload;
        RecyclerView rv_upload;
        TextView tv_gps_value;
        LinearLayout ll_empty_gps;
        LinearLayout ll_gps;
        RelativeLayout rl_gps_content;
        TextView tv_gps_address;
        ImageView iv_gps_close;
        LinearLayout ll_survey_checkbox_linear;
        LinearLayout ll_profile;
        TextView tv_profile_title;
        TextView tv_profile_desc;
        LinearLayout ll_empty_profile_image;
        RelativeLayout rl_profile_image;
        ImageView iv_profile_image;
        ImageView iv_profile_close;
        LinearLayout ll_yes_no;
        TextView tv_yes;
        TextView tv_no;
        LinearLayout ll_start_end;
        LinearLayout ll_start_end_to;
        TextView tv_start_end_title;
        TextView tv_start_end_from_title;
        TextView tv_start_end_from;
        TextView tv_start_end_to_title;
        TextView tv_start_end_to;
        TextView tv_start_end_desc;
        /**
         * Each array holds the left, top, right and bottom icons that the layout gave the matching
         * input. Bind uses these to restore icons that an earlier bind removed.
         */
        Drawable[] numberDrawables, editDrawables, alphaDrawables, emailDrawables;

        private ItemViewHolder(View itemView) {
            super((itemView));
            tv_title=itemView.findViewById(R.id.tv_title);
            tv_date_time=itemView.findViewById(R.id.tv_date_time);
            tv_end_my_day_spinner=itemView.findViewById(R.id.tv_end_my_day_spinner);
            et_end_my_day_edit=itemView.findViewById(R.id.et_end_my_day_edit);
            et_end_my_day_email=itemView.findViewById(R.id.et_end_my_day_email);
            et_end_my_day_number=itemView.findViewById(R.id.et_end_my_day_number);
            et_end_my_day_alpha_number=itemView.findViewById(R.id.et_end_my_day_alpha_number);
            ll_attachment=itemView.findViewById(R.id.ll_attachment);
            ll_empty_upload=itemView.findViewById(R.id.ll_empty_upload);
            rv_upload = itemView.findViewById(R.id.rv_upload);
            tv_gps_value = itemView.findViewById(R.id.tv_gps_value);
            ll_empty_gps = itemView.findViewById(R.id.ll_empty_gps);
            ll_gps = itemView.findViewById(R.id.ll_gps);
            rl_gps_content = itemView.findViewById(R.id.rl_gps_content);
            tv_gps_address = itemView.findViewById(R.id.tv_gps_address);
            iv_gps_close = itemView.findViewById(R.id.iv_gps_close);
            ll_survey_checkbox_linear =itemView.findViewById(R.id.ll_survey_checkbox_linear);
            ll_profile =itemView.findViewById(R.id.ll_profile);
            tv_profile_title =itemView.findViewById(R.id.tv_profile_title);
            tv_profile_desc =itemView.findViewById(R.id.tv_profile_desc);
            ll_empty_profile_image =itemView.findViewById(R.id.ll_empty_profile_image);
            rl_profile_image =itemView.findViewById(R.id.rl_profile_image);
            iv_profile_image =itemView.findViewById(R.id.iv_profile_image);
            iv_profile_close =itemView.findViewById(R.id.iv_profile_close);
            ll_yes_no = itemView.findViewById(R.id.ll_yes_no);
            tv_yes = itemView.findViewById(R.id.tv_yes);
            tv_no = itemView.findViewById(R.id.tv_no);
            ll_start_end = itemView.findViewById(R.id.ll_start_end);
            ll_start_end_to = itemView.findViewById(R.id.ll_start_end_to);
            tv_start_end_title = itemView.findViewById(R.id.tv_start_end_title);
            tv_start_end_from_title = itemView.findViewById(R.id.tv_start_end_from_title);
            tv_start_end_from = itemView.findViewById(R.id.tv_start_end_from);
            tv_start_end_to_title = itemView.findViewById(R.id.tv_start_end_to_title);
            tv_start_end_to = itemView.findViewById(R.id.tv_start_end_to);
            tv_start_end_desc = itemView.findViewById(R.id.tv_start_end_desc);
            // Captured before any bind has a chance to strip the icons, so these always hold what
            // the layout declared.
            numberDrawables = et_end_my_day_number.getCompoundDrawables();
            editDrawables = et_end_my_day_edit.getCompoundDrawables();
            alphaDrawables = et_end_my_day_alpha_number.getCompoundDrawables();
            emailDrawables = et_end_my_day_email.getCompoundDrawables();

            // Every text change is stored at once as the answer of the field now at this holder's
            // position. setText during bind also fires this, writing the restored answer back
            // unchanged.
            et_end_my_day_alpha_number.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                        sectionFlexiFields.get(getAdapterPosition()).setAnswer(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // On finger release, when the field's tooltip flag is 1 and the touch x is at or right
            // of the view's right edge minus the right icon's width, the tooltip text is shown and
            // the event is consumed. Otherwise the touch passes on to normal editing.
            et_end_my_day_alpha_number.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Index 2 is the right-hand icon in the array returned by
                    // getCompoundDrawables.
                    final int DRAWABLE_RIGHT = 2;

                    if(event.getAction() == MotionEvent.ACTION_UP) {
                        if (sectionFlexiFields.get(getAdapterPosition()).getToolTipFlag() == 1) {
                            if(event.getRawX() >= (et_end_my_day_alpha_number.getRight() -
                                    et_end_my_day_alpha_number.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                                sectionQuestionActivity.commonHepAlert(sectionFlexiFields.get(getAdapterPosition()).getToolTipText());
                                return true;
                            }
                        }
                    }
                    return false;
                }
            });

            et_end_my_day_email.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                        sectionFlexiFields.get(getAdapterPosition()).setAnswer(""+s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            et_end_my_day_email.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    final int DRAWABLE_RIGHT = 2;

                    if(event.getAction() == MotionEvent.ACTION_UP) {
                        if (sectionFlexiFields.get(getAdapterPosition()).getToolTipFlag() == 1) {
                            if(event.getRawX() >= (et_end_my_day_email.getRight() -
                                    et_end_my_day_email.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                                sectionQuestionActivity.commonHepAlert(sectionFlexiFields.get(getAdapterPosition()).getToolTipText());
                                return true;
                            }
                        }
                    }
                    return false;
                }
            });

            et_end_my_day_edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                        sectionFlexiFields.get(getAdapterPosition()).setAnswer(""+s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            et_end_my_day_edit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    final int DRAWABLE_RIGHT = 2;

                    if(event.getAction() == MotionEvent.ACTION_UP) {
                        if (sectionFlexiFields.get(getAdapterPosition()).getToolTipFlag() == 1) {
                            if(event.getRawX() >= (et_end_my_day_edit.getRight() -
                                    et_end_my_day_edit.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                                sectionQuestionActivity.commonHepAlert(sectionFlexiFields.get(getAdapterPosition()).getToolTipText());
                                return true;
                            }
                        }
                    }
                    return false;
                }
            });

            et_end_my_day_number.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The answer is saved before the total is recomputed, because
                        // calculateGrandTotal reads answers from the list.
                        sectionFlexiFields.get(getAdapterPosition()).setAnswer(""+s.toString());
                    // Only calculate_number rows trigger a total; number and decimal_number rows
                    // only save their text.
                    if (sectionFlexiFields.get(getAdapterPosition()).getType().equals("calculate_number")) {
                        calculateGrandTotal();
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            et_end_my_day_number.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    final int DRAWABLE_RIGHT = 2;

                    if(event.getAction() == MotionEvent.ACTION_UP) {
                        if (sectionFlexiFields.get(getAdapterPosition()).getToolTipFlag() == 1) {
                            if(event.getRawX() >= (et_end_my_day_number.getRight() -
                                    et_end_my_day_number.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                                sectionQuestionActivity.commonHepAlert(sectionFlexiFields.get(getAdapterPosition()).getToolTipText());
                                return true;
                            }
                        }
                    }
                    return false;
                }
            });

            // The upload strip scrolls horizontally. It is set here once because the same
            // RecyclerView is reused for every attachment row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            rv_upload.setLayoutManager(layoutManager);
        }
    }

    /**
     * Hides every type-specific container. ll_yes_no is not included; the branches in
     * onBindViewHolder handle it themselves.
     */
    private void setViewGone(ItemViewHolder holder) {
        holder.et_end_my_day_number.setVisibility(View.GONE);
        holder.et_end_my_day_alpha_number.setVisibility(View.GONE);
        holder.et_end_my_day_edit.setVisibility(View.GONE);
        holder.et_end_my_day_email.setVisibility(View.GONE);
        holder.tv_date_time.setVisibility(View.GONE);
        holder.tv_end_my_day_spinner.setVisibility(View.GONE);
        holder.ll_attachment.setVisibility(View.GONE);
        holder.ll_gps.setVisibility(View.GONE);
        holder.ll_survey_checkbox_linear.setVisibility(View.GONE);
        holder.ll_profile.setVisibility(View.GONE);
        holder.ll_start_end.setVisibility(View.GONE);
    }

    /**
     * Used by the datetime rows. Whatever the key, a set date is stored in fromDetails as
     * yyyy-MM-dd, shown as dd-MM-yyyy, clears toDetails and the answer, and then opens the time
     * picker that completes the value.
     */
    private void showDatePicker(final TextView tv_date_time, final SurveyClaimFields surveyClaimFields,
                                final String key) {
        final Calendar calendar = Calendar.getInstance();
        final Calendar calendarOutput = Calendar.getInstance();
        // The picked day, month and year overwrite these fields before formatting, and only
        // yyyy-MM-dd is printed, so these resets never reach the output.
        calendarOutput.set(Calendar.DATE, 0);
        calendarOutput.set(Calendar.MONTH, 0);
        calendarOutput.set(Calendar.YEAR, 0);
        calendarOutput.set(Calendar.HOUR_OF_DAY, 0);
        calendarOutput.set(Calendar.HOUR, 0);
        calendarOutput.set(Calendar.MINUTE, 0);
        calendarOutput.set(Calendar.SECOND, 0);

        // With the "to" key and a stored start date, the dialog opens on that date; otherwise it
        // opens on today.
        if (key.equals("to")) {
            if (!surveyClaimFields.getFromDetails().equals("")) {
                try {
                    calendar.setTime(sdf_sql.parse(surveyClaimFields.getFromDetails()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                new DatePickerDialog.OnDateSetListener() {
                    boolean one_time_click = true;

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {

                        // Acts only while the picker view is on screen, so calls made when it is
                        // not showing change nothing.
                        if (view.isShown()) {
                            calendarOutput.set(Calendar.DATE, dayOfMonth);
                            calendarOutput.set(Calendar.MONTH, monthOfYear);
                            calendarOutput.set(Calendar.YEAR, year);

                            String outputformate = "";
                            try {
                                outputformate = sdf_sql.format(calendarOutput.getTime());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            surveyClaimFields.setFromDetails(outputformate);
                            try {
                                tv_date_time.setText(sdf_show_date.format(sdf_sql.parse(outputformate)));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Clearing the answer until a time is picked keeps a date-only value
                            // from sitting in a field whose answer must also contain a time.
                            surveyClaimFields.setToDetails("");
                            surveyClaimFields.setAnswer("");
                            // The flag belongs to this one dialog's listener, so repeated
                            // onDateSet calls open at most one time picker per date dialog.
                            if (one_time_click) {
                                one_time_click = false;
                                showTimePicker(tv_date_time, surveyClaimFields, "date_time_to");
                            }
                        }
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE));

        //min and max date
        if (!surveyClaimFields.getMin().equals("")) {
            // The field's min and max are read as yyyy-MM-dd dates. A value that does not parse is
            // skipped and leaves that bound unset.
            try {
                datePickerDialog.getDatePicker().setMinDate(sdf_sql.parse(surveyClaimFields.getMin()).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (!surveyClaimFields.getMax().equals("")) {
            try {
                datePickerDialog.getDatePicker().setMaxDate(sdf_sql.parse(surveyClaimFields.getMax()).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // For "to", the stored start date replaces the field's own min, so an end date before the
        // start cannot be picked.
        if (key.equals("to")) {
            if (!surveyClaimFields.getFromDetails().equals("")) {
                datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
            }
        }
        datePickerDialog.show();
    }

    /**
     * Time picker for from/to pairs. The key decides what a picked time writes, and "from_to"
     * chains into a second call with "to". The date part of every result is the current day,
     * because calendarOutput starts from today and only its time fields change.
     */
    private void showTimePicker(final TextView tv_from, final TextView tv_to,
                                final SurveyClaimFields surveyClaimFields, final String key) {
        final Calendar calendarOutput = Calendar.getInstance();
        // onTimeSet sets HOUR_OF_DAY after these resets, so the picked hour is what the formatted
        // result uses.
        calendarOutput.set(Calendar.HOUR_OF_DAY, 0);
        calendarOutput.set(Calendar.HOUR, 0);
        calendarOutput.set(Calendar.MINUTE, 0);
        calendarOutput.set(Calendar.SECOND, 0);

        final Calendar calendarFrom = Calendar.getInstance();

        NativeUtils.ErrorLog("calendarOutput", calendarOutput.getTime().toString());

        // For "to", the start time is read from fromDetails in yyyy-MM-dd HH:mm:ss form. Only its
        // time fields are copied, so the date stays today and both sides share the same day in the
        // comparison below.
        if (key.equals("to")){
            if (!surveyClaimFields.getFromDetails().equals("")) {
                Calendar calendar2 = Calendar.getInstance();
                try {
                    calendar2.setTime(sdf_date_time.parse(surveyClaimFields.getFromDetails()));
                    calendarFrom.set(Calendar.HOUR_OF_DAY, calendar2.get(Calendar.HOUR_OF_DAY));
                    calendarFrom.set(Calendar.HOUR, calendar2.get(Calendar.HOUR));
                    calendarFrom.set(Calendar.AM_PM, calendar2.get(Calendar.AM_PM));
                    calendarFrom.set(Calendar.MINUTE, calendar2.get(Calendar.MINUTE));
                    calendarFrom.set(Calendar.SECOND, calendar2.get(Calendar.SECOND));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        TimePickerDialog mTimePicker;
        // The dialog opens on calendarFrom's hour and minute: the stored start time for "to", the
        // current time for every other key.
        mTimePicker = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            boolean one_time_click = true;

            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                calendarOutput.set(Calendar.HOUR_OF_DAY, selectedHour);
                calendarOutput.set(Calendar.MINUTE, selectedMinute);

                String outputformate = "";

                // "from_to" stores the start as a full date-time string and resets the end time
                // and the answer, so a new start never keeps a stale end.
                if (key.equals("from_to")) {
                    try {
                        outputformate = sdf_date_time.format(calendarOutput.getTime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    surveyClaimFields.setFromDetails(outputformate);
                    tv_from.setText(sdf_show_time.format(calendarOutput.getTime()));
                    surveyClaimFields.setToDetails("");
                    tv_to.setText("");
                    surveyClaimFields.setAnswer("");
                    if (one_time_click) {
                        one_time_click = false;
                        showTimePicker(tv_from, tv_to, surveyClaimFields, "to");
                    }
                } else if (key.equals("to")) {
                    NativeUtils.ErrorLog("calendarFrom", calendarFrom.getTime().toString());
                    NativeUtils.ErrorLog("calendarOutput", calendarOutput.getTime().toString());

                    // The end must be strictly later than the start. With a start of 10:00:00,
                    // picking 09:45 clears the end and shows the error alert, while picking 10:15
                    // stores the answer as a two-item list of start and end.
                    if (calendarFrom.compareTo(calendarOutput) < 0) {

                        try {
                            outputformate = sdf_date_time.format(calendarOutput.getTime());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        surveyClaimFields.setToDetails(outputformate);
                        tv_to.setText(sdf_show_time.format(calendarOutput.getTime()));
                        List<String> selectedDates = new ArrayList<>();
                        selectedDates.add(surveyClaimFields.getFromDetails());
                        selectedDates.add(surveyClaimFields.getToDetails());
                        surveyClaimFields.setAnswer(selectedDates);
                    } else {
                        tv_to.setText("");
                        surveyClaimFields.setAnswer("");
                        NativeUtils.commonHepAlert(activity, activity.getString(R.string.adp_to_greater_than_from_time), false);
                    }
                } else if (key.equals("from")) {
                    String outputformate0 = "";
                    try {
                        outputformate0 = sdf_time.format(calendarOutput.getTime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    surveyClaimFields.setAnswer(outputformate0);
                    surveyClaimFields.setFromDetails(outputformate0);
                    tv_from.setText(sdf_show_time.format(calendarOutput.getTime()));

                } else if (key.equals("date_time_to")) {
                    try {
                        outputformate = sdf_time.format(calendarOutput.getTime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    surveyClaimFields.setToDetails(outputformate);
                    tv_to.setText(sdf_show_time.format(calendarOutput.getTime()));
                    outputformate = surveyClaimFields.getFromDetails()+" "+surveyClaimFields.getToDetails();
                    surveyClaimFields.setAnswer(outputformate);
                }
            }
        }, calendarFrom.get(Calendar.HOUR_OF_DAY), calendarFrom.get(Calendar.MINUTE), false);
        mTimePicker.show();
    }

    /**
     * Date picker for start/end fields. The key decides what a pick writes: "from_to" stores the
     * start and chains into "to", "to" finishes a two-date answer, "from" stores one date, and
     * "date_time" chains into a time picker.
     */
    private void showDatePicker(final TextView tv_from, final TextView tv_to, final SurveyClaimFields surveyClaimFields,
                                final String key) {
        final Calendar calendar = Calendar.getInstance();
        final Calendar calendarOutput = Calendar.getInstance();
        calendarOutput.set(Calendar.DATE, 0);
        calendarOutput.set(Calendar.MONTH, 0);
        calendarOutput.set(Calendar.YEAR, 0);
        calendarOutput.set(Calendar.HOUR_OF_DAY, 0);
        calendarOutput.set(Calendar.HOUR, 0);
        calendarOutput.set(Calendar.MINUTE, 0);
        calendarOutput.set(Calendar.SECOND, 0);

        if (key.equals("to")) {
            if (!surveyClaimFields.getFromDetails().equals("")) {
                try {
                    calendar.setTime(sdf_sql.parse(surveyClaimFields.getFromDetails()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                new DatePickerDialog.OnDateSetListener() {
                    boolean one_time_click = true;

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {

                        if (view.isShown()) {
                            calendarOutput.set(Calendar.DATE, dayOfMonth);
                            calendarOutput.set(Calendar.MONTH, monthOfYear);
                            calendarOutput.set(Calendar.YEAR, year);

                            String outputformate = "";
                            try {
                                outputformate = sdf_sql.format(calendarOutput.getTime());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Picking a new start wipes the end date and the answer, so an old end
                            // can never be paired with a new start.
                            if (key.equals("from_to")) {
                                surveyClaimFields.setFromDetails(outputformate);
                                try {
                                    tv_from.setText(sdf_show_date.format(sdf_sql.parse(outputformate)));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                surveyClaimFields.setToDetails("");
                                tv_to.setText("");
                                surveyClaimFields.setAnswer("");
                                if (one_time_click) {
                                    one_time_click = false;
                                    // The second picker gets the "to" key, so it opens on the
                                    // just-stored start date and uses it as its minimum.
                                    showDatePicker(tv_from, tv_to, surveyClaimFields, "to");
                                }
                            } else if (key.equals("to")) {
                                surveyClaimFields.setToDetails(outputformate);
                                try {
                                    tv_to.setText(sdf_show_date.format(sdf_sql.parse(outputformate)));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                List<String> selectedDates = new ArrayList<>();
                                selectedDates.add(surveyClaimFields.getFromDetails());
                                selectedDates.add(surveyClaimFields.getToDetails());
                                surveyClaimFields.setAnswer(selectedDates);
                            } else if (key.equals("from")) {
                                surveyClaimFields.setFromDetails(outputformate);
                                surveyClaimFields.setAnswer(outputformate);
                                try {
                                    tv_from.setText(sdf_show_date.format(sdf_sql.parse(outputformate)));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } else if (key.equals("date_time")) {
                                surveyClaimFields.setFromDetails(outputformate);
                                try {
                                    tv_from.setText(sdf_show_date.format(sdf_sql.parse(outputformate)));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                surveyClaimFields.setToDetails("");
                                tv_to.setText("");
                                surveyClaimFields.setAnswer("");
                                if (one_time_click) {
                                    one_time_click = false;
                                    showTimePicker(tv_from, tv_to, surveyClaimFields, "date_time_to");
                                }
                            }
                        }
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE));

        //min and max date
        if (!surveyClaimFields.getMin().equals("")) {
            try {
                datePickerDialog.getDatePicker().setMinDate(sdf_sql.parse(surveyClaimFields.getMin()).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (!surveyClaimFields.getMax().equals("")) {
            try {
                datePickerDialog.getDatePicker().setMaxDate(sdf_sql.parse(surveyClaimFields.getMax()).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // A stored start date overrides any field min, mirroring the three-argument version.
        if (key.equals("to")) {
            if (!surveyClaimFields.getFromDetails().equals("")) {
                datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
            }
        }
        datePickerDialog.show();
    }

    /**
     * Finishes a datetime row. The picked time is stored as HH:mm:ss in toDetails, added after the
     * date already shown, and joined with fromDetails into the answer. Apart from the "to" setup
     * the key has no effect.
     */
    private void showTimePicker(final TextView tv_date_time,
                                final SurveyClaimFields surveyClaimFields, final String key) {
        final Calendar calendarOutput = Calendar.getInstance();
        calendarOutput.set(Calendar.HOUR_OF_DAY, 0);
        calendarOutput.set(Calendar.HOUR, 0);
        calendarOutput.set(Calendar.MINUTE, 0);
        calendarOutput.set(Calendar.SECOND, 0);

        final Calendar calendarFrom = Calendar.getInstance();

        NativeUtils.ErrorLog("calendarOutput", calendarOutput.getTime().toString());

        // Only the "to" key reads a stored start time; for other keys the dialog opens on the
        // current time.
        if (key.equals("to")) {
            if (!surveyClaimFields.getFromDetails().equals("")) {
                Calendar calendar2 = Calendar.getInstance();
                try {
                    calendar2.setTime(sdf_date_time.parse(surveyClaimFields.getFromDetails()));
                    calendarFrom.set(Calendar.HOUR_OF_DAY, calendar2.get(Calendar.HOUR_OF_DAY));
                    calendarFrom.set(Calendar.HOUR, calendar2.get(Calendar.HOUR));
                    calendarFrom.set(Calendar.AM_PM, calendar2.get(Calendar.AM_PM));
                    calendarFrom.set(Calendar.MINUTE, calendar2.get(Calendar.MINUTE));
                    calendarFrom.set(Calendar.SECOND, calendar2.get(Calendar.SECOND));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                calendarOutput.set(Calendar.HOUR_OF_DAY, selectedHour);
                calendarOutput.set(Calendar.MINUTE, selectedMinute);

                String outputformate = "";
                try {
                    outputformate = sdf_time.format(calendarOutput.getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                surveyClaimFields.setToDetails(outputformate);
                // Append the chosen time to the date already shown
                String shownDate = tv_date_time.getText().toString();
                tv_date_time.setText(shownDate + " " + sdf_show_time.format(calendarOutput.getTime()));
                // The answer joins the stored date and the new time with a single space, matching
                // the yyyy-MM-dd HH:mm:ss pattern that the datetime bind parses.
                surveyClaimFields.setAnswer(surveyClaimFields.getFromDetails() + " " + surveyClaimFields.getToDetails());
            }
        }, calendarFrom.get(Calendar.HOUR_OF_DAY), calendarFrom.get(Calendar.MINUTE), false);
        mTimePicker.show();
    }

    /**
     * Time picker for a range whose two ends each have a date and a time. The start uses
     * fromDetails and toDetails, the end uses fromEndDetails and toEndDetails, and the two pairs
     * of views show the picked times.
     */
    private void showTimePicker(final TextView tv_from1 ,final TextView tv_to1 ,
                                 final TextView tv_from2 ,final TextView tv_to2 ,
                                 final SurveyClaimFields surveyClaimFields, final String key) {
        final Calendar calendarFrom=Calendar.getInstance();
        final Calendar calendarOutput=Calendar.getInstance();
        calendarOutput.set(Calendar.DATE, 0);
        calendarOutput.set(Calendar.MONTH, 0);
        calendarOutput.set(Calendar.YEAR, 0);
        calendarOutput.set(Calendar.HOUR_OF_DAY, 0);
        calendarOutput.set(Calendar.HOUR, 0);
        calendarOutput.set(Calendar.MINUTE, 0);
        calendarOutput.set(Calendar.SECOND, 0);

        // For "start_from" the dialog only gets the stored start date. No start time has been
        // chosen yet, so the opening time is the current one.
        if (key.equals("start_from")){
            if (!surveyClaimFields.getFromDetails().equals("")){
                try {
                    calendarFrom.setTime(sdf_sql.parse(surveyClaimFields.getFromDetails()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else if(key.equals("start_to")){
            // For "start_to", the end calendar takes the stored end date and the start calendar
            // takes the full start date-time, so the comparison below spans whole dates, not only
            // times of day.
            if(!surveyClaimFields.getFromEndDetails().equals("") && !surveyClaimFields.getToDetails().equals("")) {
                try {
                    calendarOutput.setTime(sdf_sql.parse(surveyClaimFields.getFromEndDetails()));
                    calendarFrom.setTime(sdf_date_time.parse(surveyClaimFields.getFromDetails()+" "+
                            surveyClaimFields.getToDetails()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        if(key.equals("start_to") && surveyClaimFields.getFromEndDetails().equals("") &&
                !surveyClaimFields.getToDetails().equals("")) {
            try {
                calendarOutput.setTime(sdf_sql.parse(surveyClaimFields.getToDetails()));
                calendarFrom.setTime(sdf_date_time.parse(surveyClaimFields.getFromDetails()+" "+
                        surveyClaimFields.getToDetails()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                calendarOutput.set(Calendar.HOUR_OF_DAY, selectedHour);
                calendarOutput.set(Calendar.MINUTE, selectedMinute);

                String outputformate="";
                NativeUtils.ErrorLog("calendarFrom", calendarFrom.getTime().toString());
                NativeUtils.ErrorLog("calendarOutput", calendarOutput.getTime().toString());
                try {
                    outputformate = sdf_time.format(calendarOutput.getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Choosing a start time resets the whole end side, including the answer, so an end
                // that may now be earlier than the start is never kept.
                if (key.equals("start_from")){

                    surveyClaimFields.setToDetails(outputformate);
                    tv_to1.setText(sdf_show_time.format(calendarOutput.getTime()));

                    surveyClaimFields.setFromEndDetails("");
                    surveyClaimFields.setToEndDetails("");
                    surveyClaimFields.setAnswer("");

                    tv_from2.setText("");
                    tv_to2.setText("");

                } else if(key.equals("start_to")) {
                    // The end must be strictly later than the full start date-time. An equal or
                    // earlier end clears the end view and the answer and shows the error alert.
                    if (calendarFrom.compareTo(calendarOutput) < 0) {

                        surveyClaimFields.setToEndDetails(outputformate);
                        tv_to2.setText(sdf_show_time.format(calendarOutput.getTime()));

                        // The answer becomes two "date time" strings, start first and end second,
                        // each joined with a single space.
                        List<String> selectedDates=new ArrayList<>();
                        selectedDates.add(surveyClaimFields.getFromDetails()+" "+surveyClaimFields.getToDetails());
                        selectedDates.add(surveyClaimFields.getFromEndDetails()+" "+surveyClaimFields.getToEndDetails());
                        surveyClaimFields.setAnswer(selectedDates);
                    } else {
                        tv_to2.setText("");
                        surveyClaimFields.setAnswer("");
                        NativeUtils.commonHepAlert(activity, activity.getString(R.string.adp_to_greater_than_from_time), false);
                    }
                }
            }
        }, calendarFrom.get(Calendar.HOUR_OF_DAY), calendarFrom.get(Calendar.MINUTE), false);
        mTimePicker.show();
    }
}
