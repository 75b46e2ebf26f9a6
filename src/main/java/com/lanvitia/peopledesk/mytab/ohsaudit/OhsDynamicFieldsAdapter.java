/*
 * Renders a list of audit form fields, each a SurveyClaimFields whose type string picks the input
 * widget, and writes the user's answers back into those same field objects. onBindViewHolder hides
 * every section through setViewGone, then shows and wires only the section for the row's type.
 * Text-like rows are stored by EditText watchers, choice rows by their listeners, and date and
 * time rows by the four picker helpers, which chain a date dialog into a time dialog through
 * shared from/to detail fields on the field. Radio, yes/no, GPS and attachment rows report back to
 * the hosting activity when it is OhsAuditDetailsDynamicActivity or QualityAuditFieldsActivity;
 * with any other activity those calls are skipped.
 */
package com.lanvitia.peopledesk.mytab.ohsaudit;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.mytab.MyClaimUploadAdapter;
import com.lanvitia.peopledesk.mytab.qualityaudit.QualityAuditFieldsActivity;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.InputUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.vedang.adapter.DynamicDropDownCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * RecyclerView adapter over a caller-supplied field list, which it both reads to draw rows and
 * mutates as answers change, so the caller sees answers in its own list without copying.
 */
public class OhsDynamicFieldsAdapter extends RecyclerView.Adapter<OhsDynamicFieldsAdapter.DynamicViewHolder> {

    /**
     * Host screen, used to inflate rows, read resources, open dialogs, and, after an instanceof
     * check, to call back into the two known audit activities.
     */
    private Activity activity;
    /**
     * The list passed in by the caller is held by reference; every answer, selected flag and
     * from/to detail set here lands in the caller's objects.
     */
    private List<SurveyClaimFields> fieldList;
    /**
     * Optional listener told which dropdown item was picked on which row; it stays null until
     * setOnDropDownClickListener is called, and the dropdown code checks for null.
     */
    private DynamicDropDownCallback dropDownCallback;

    /**
     * Storage format for dates held in answers and fromDetails, such as a yyyy-MM-dd string;
     * Locale.US keeps the digits and order the same on every device.
     */
    final SimpleDateFormat sdf_sql = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Display format for dates in the row labels, for example day 7 of month index 2 prints as
     * 07-03 followed by the year; it uses the device's default locale.
     */
    final SimpleDateFormat sdf_show_date = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * Storage format for times, 24-hour with seconds; 14:05 is stored as "14:05:00".
     */
    final SimpleDateFormat sdf_time = new SimpleDateFormat("HH:mm:ss", Locale.US);
    /**
     * Display format for times, 12-hour with the AM/PM marker of the default locale; 14:05 shows
     * as "02:05 PM".
     */
    final SimpleDateFormat sdf_show_time = new SimpleDateFormat("hh:mm aa");
    /**
     * Storage format for a combined date and time, the date and time storage formats joined by one
     * space; the from/to time pickers and the datetime rows parse and write it.
     */
    final SimpleDateFormat sdf_date_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /**
     * Only stores the two references; the dropdown listener is attached separately and may never
     * be set.
     */
    public OhsDynamicFieldsAdapter(Activity activity, List<SurveyClaimFields> fieldList) {
        this.fieldList = fieldList;
        this.activity = activity;
    }

    /**
     * Shows the field title with a red superscript asterisk when the field is mandatory; an empty
     * title hides the label so the row has no blank gap.
     */
    private static void setSuperscriptTextForValidation(TextView tv, String title, String mandatory) {
        if (title.equals("")) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(new SpannableString(title));
            // The caller passes String.valueOf of the mandatory value, so an int 1 becomes "1" and
            // adds the star; title "Site" then reads "Site*". Any other value shows the bare
            // title.
            if (mandatory.equals("1")) {
                SpannableString binString = new SpannableString("*");
                binString.setSpan(new SuperscriptSpan(), 0, binString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binString.setSpan(new ForegroundColorSpan(Color.RED), 0, binString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(binString);
            }
            tv.setText(builder, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Every row uses one layout that holds all the input sections; viewType is ignored here, and
     * onBindViewHolder decides which section is visible.
     */
    @Override
    public DynamicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_ohs_dynamic_fields, parent, false);
        return new DynamicViewHolder(view);
    }

    /**
     * Binds one field by its type string. All shared views are reset first, then the matching case
     * restores the stored answer into its widgets and installs listeners that write later edits
     * back. A type with no case leaves only the title showing.
     */
    @Override
    public void onBindViewHolder(final OhsDynamicFieldsAdapter.DynamicViewHolder holder, final int position) {
        final SurveyClaimFields surveyClaimFields = fieldList.get(position);
        final String typeString = surveyClaimFields.getType();
        // Sets the title on every bind, whatever the type, so a recycled row never keeps another
        // field's heading.
        setSuperscriptTextForValidation(holder.tv_title, surveyClaimFields.getTitle(), String.valueOf(surveyClaimFields.getMandatory()));
        // Must run before the switch: each case only makes its own section visible, so without
        // this reset sections from an earlier bind of the holder would stay on screen.
        setViewGone(holder);
        switch (typeString) {
            case "radio":
                // Radio buttons are built on each bind; clearing first keeps a rebind from
                // doubling the options.
                holder.rg_survey_modetravel_radiogroup.removeAllViews();
                for (int i = 0; i < surveyClaimFields.getValues().size(); i++) {
                    final ListDialogResponse mAnswerObj = surveyClaimFields.getValues().get(i);
                    AppCompatRadioButton radio_button = new AppCompatRadioButton(activity);
                    // Each button's id is its index in getValues(), so the checkedId given to the
                    // change listener can be used directly as a list index.
                    radio_button.setId(i);
                    // The height is given to LayoutParams as raw pixels, unlike the padding below,
                    // which is converted from dp.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 90);
                    radio_button.setLayoutParams(layoutParams);
                    radio_button.setButtonDrawable(R.drawable.radio_button_selector);
                    radio_button.setText("   " + mAnswerObj.getName());
                    DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                    // Turns dp into pixels for this screen's density; on a density of 2.0, 10 dp
                    // becomes 20 px and 5 dp becomes 10 px.
                    int pad_10dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, metrics);
                    int pad_5dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, metrics);
                    radio_button.setPadding(pad_10dp, pad_5dp, pad_10dp, pad_5dp);
                    radio_button.setCompoundDrawablePadding(50);
                    // Restores the stored choice from the value's selected flag, "1" meaning
                    // chosen, before the button is added to the group.
                    if (surveyClaimFields.getValues().get(i).getSelected().equals("1")) {
                        radio_button.setChecked(true);
                    } else {
                        radio_button.setChecked(false);
                    }
                    holder.rg_survey_modetravel_radiogroup.addView(radio_button);
                }
                holder.rg_survey_modetravel_radiogroup.requestLayout();
                holder.rg_survey_modetravel_radiogroup.invalidate();
                // Installed after the buttons are added, so it handles taps by the user and writes
                // the choice back into the field's values and answer.
                holder.rg_survey_modetravel_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                        RadioButton radioButton = (radioGroup.findViewById(checkedId));
                        // findViewById can return null for an id not in the group, such as -1,
                        // which RadioGroup reports when its check is cleared; then nothing is
                        // stored.
                        if (radioButton != null) {
                            radioButton.setChecked(true);
                            // Clears every value first so that exactly one value ends up flagged
                            // "1", matching the single checked button.
                            for (ListDialogResponse answersObject1 : surveyClaimFields.getValues()) {
                                answersObject1.setSelected("0");
                            }
                            // checkedId is the index set by setId above; picking the third option
                            // marks values.get(2) as selected.
                            surveyClaimFields.getValues().get(checkedId).setSelected("1");
                            // Copies the picked value's score flag onto the field, giving 1 only
                            // when the value's flag is 1 and 0 for any other number.
                            surveyClaimFields.setCalculateScoreFlag(surveyClaimFields.getValues().get(checkedId).getCalculateScoreFlag() == 1 ? 1 : 0);
                            // The answer is the picked value's id as a string, not its display
                            // name or index.
                            fieldList.get(position).setAnswer(surveyClaimFields.getValues().get(checkedId).getId() + "");

                            // A child id of 0 means no dependent field. Otherwise the picked
                            // value's hide flag, 1 or not, is sent with the child id and this
                            // row's position to whichever of the two activities hosts the list.
                            if (surveyClaimFields.getChildId() != 0) {
                                if (activity instanceof OhsAuditDetailsDynamicActivity) {
                                    ((OhsAuditDetailsDynamicActivity) activity).setYesOrNoComments(surveyClaimFields.getValues().get(checkedId).getHideChildIdFlag() == 1, surveyClaimFields.getChildId(), position);
                                } else if (activity instanceof QualityAuditFieldsActivity) {
                                    ((QualityAuditFieldsActivity) activity).setRadioFieldComments(surveyClaimFields.getValues().get(checkedId).getHideChildIdFlag() == 1, surveyClaimFields.getChildId(), position);
                                }
                            }
                        }
                    }
                });
                holder.rg_survey_modetravel_radiogroup.setVisibility(View.VISIBLE);
                break;
            // These three types share the single-line EditText; the answer is stored by the
            // holder's own watcher, not here.
            case "text":
            case "editable_text":
            case "read_only":
                holder.et_survey_edit.setHint(surveyClaimFields.getPlaceholder());
                holder.et_survey_edit.setInputType(InputType.TYPE_CLASS_TEXT);
                // A non-empty max is passed as a length key, so max "50" becomes "LEN_50" for
                // InputUtils.setValidate, whose filters go on the box.
                if (!surveyClaimFields.getMax().equals("")) {
                    holder.et_survey_edit.setFilters(InputUtils.setValidate("LEN_" + surveyClaimFields.getMax()));
                } else {
                    // An empty filter array removes filters left by an earlier bind of this
                    // holder.
                    holder.et_survey_edit.setFilters(new InputFilter[]{});
                }
                // setText also fires the holder's watcher, so the stored answer is immediately
                // rewritten as the trimmed text, for example "  ab " becomes "ab".
                holder.et_survey_edit.setText(surveyClaimFields.getAnswer().toString());
                // read_only only disables the box; setViewGone turns it back on at the next bind.
                if (typeString.equals("read_only")) {
                    holder.et_survey_edit.setEnabled(false);
                    holder.et_survey_edit.setFocusable(false);
                }
                holder.et_survey_edit.setVisibility(View.VISIBLE);
                break;
            // Multi-line answers use their own EditText and a watcher that is replaced on every
            // bind.
            case "text_area":
                holder.et_text_area.setHint(surveyClaimFields.getPlaceholder());
                // The old watcher is removed before setText; if it stayed, the restore below would
                // write this text into the field object captured at the earlier bind.
                if (holder.textAreaWatcher != null) {
                    holder.et_text_area.removeTextChangedListener(holder.textAreaWatcher);
                }
                if (!surveyClaimFields.getMax().equals("")) {
                    holder.et_text_area.setFilters(InputUtils.setValidate("LEN_" + surveyClaimFields.getMax()));
                } else {
                    holder.et_text_area.setFilters(new InputFilter[]{});
                }
                // The text is restored while no watcher is attached, so filling the box here does
                // not write back into the field.
                holder.et_text_area.setText(surveyClaimFields.getAnswer().toString());
                holder.textAreaWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Stores the trimmed text on the field captured at bind time on every
                        // keystroke, so "hello " is saved as "hello".
                        surveyClaimFields.setAnswer(holder.et_text_area.getText().toString().trim() + "");
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                };
                holder.et_text_area.addTextChangedListener(holder.textAreaWatcher);
                holder.et_text_area.setVisibility(View.VISIBLE);
                break;
            // Same as plain text but the filters also take InputUtils.NAME, with a length key only
            // when max is set.
            case "text_char":
                holder.et_survey_edit.setHint(surveyClaimFields.getPlaceholder());
                holder.et_survey_edit.setInputType(InputType.TYPE_CLASS_TEXT);
                if (!surveyClaimFields.getMax().equals("")) {
                    holder.et_survey_edit.setFilters(InputUtils.setValidate(InputUtils.NAME, "LEN_" + surveyClaimFields.getMax()));
                } else {
                    holder.et_survey_edit.setFilters(InputUtils.setValidate(InputUtils.NAME));
                }
                holder.et_survey_edit.setText(surveyClaimFields.getAnswer().toString());
                holder.et_survey_edit.setVisibility(View.VISIBLE);
                break;
            // Same pattern with InputUtils.ALPHA_NUMERIC added to the filters.
            case "alpha_number":
                holder.et_survey_edit.setHint(surveyClaimFields.getPlaceholder());
                holder.et_survey_edit.setInputType(InputType.TYPE_CLASS_TEXT);
                if (!surveyClaimFields.getMax().equals("")) {
                    holder.et_survey_edit.setFilters(InputUtils.setValidate(InputUtils.ALPHA_NUMERIC, "LEN_" + surveyClaimFields.getMax()));
                } else {
                    holder.et_survey_edit.setFilters(InputUtils.setValidate(InputUtils.ALPHA_NUMERIC));
                }
                holder.et_survey_edit.setText(surveyClaimFields.getAnswer().toString());
                holder.et_survey_edit.setVisibility(View.VISIBLE);
                break;
            // Number keyboard and, when max is set, only the length key; the answer is still
            // stored as text by the holder's watcher.
            case "number":
                holder.et_survey_edit.setHint(surveyClaimFields.getPlaceholder());
                holder.et_survey_edit.setInputType(InputType.TYPE_CLASS_NUMBER);
                if (!surveyClaimFields.getMax().equals("")) {
                    holder.et_survey_edit.setFilters(InputUtils.setValidate("LEN_" + surveyClaimFields.getMax()));
                } else {
                    holder.et_survey_edit.setFilters(new InputFilter[]{});
                }
                holder.et_survey_edit.setText(surveyClaimFields.getAnswer().toString());
                holder.et_survey_edit.setVisibility(View.VISIBLE);
                break;
            // Email keyboard plus InputUtils.EMAIL filters, and a length key when max is set.
            case "email":
                holder.et_survey_edit.setHint(surveyClaimFields.getPlaceholder());
                holder.et_survey_edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                if (!surveyClaimFields.getMax().equals("")) {
                    holder.et_survey_edit.setFilters(InputUtils.setValidate(InputUtils.EMAIL, "LEN_" + surveyClaimFields.getMax()));
                } else {
                    holder.et_survey_edit.setFilters(InputUtils.setValidate(InputUtils.EMAIL));
                }
                holder.et_survey_edit.setText(surveyClaimFields.getAnswer().toString());
                holder.et_survey_edit.setVisibility(View.VISIBLE);
                break;
            // Multi-choice field: one CheckBox per value, rebuilt on each bind, with the answer
            // kept as a list of selected value ids.
            case "checkbox":
                holder.ll_survey_checkbox_linear.removeAllViews();
                for (int i = 0; i < surveyClaimFields.getValues().size(); i++) {
                    final ListDialogResponse mAnswerObj = surveyClaimFields.getValues().get(i);
                    CheckBox radio_button = new CheckBox(activity);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 90);
                    radio_button.setLayoutParams(layoutParams);
                    radio_button.setButtonDrawable(R.drawable.checkbox_button_selector);
                    radio_button.setText("   " + mAnswerObj.getName());
                    DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                    int pad_10dp = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, metrics));
                    int pad_5dp = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, metrics));
                    radio_button.setPadding(pad_10dp, pad_5dp, pad_10dp, pad_5dp);
                    radio_button.setCompoundDrawablePadding(pad_10dp);
                    // The listener is attached before the restore below, so restoring a checked
                    // box also runs it and sets the answer to the id list straight away.
                    radio_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            // Mirrors the box state onto this value's selected flag, "1" for
                            // checked and "0" for unchecked.
                            if (b) {
                                mAnswerObj.setSelected("1");
                            } else {
                                mAnswerObj.setSelected("0");
                            }
                            // Rebuilds the whole answer from every value's flag rather than adding
                            // or removing one id; with values of ids 4, 7 and 9 where 4 and 9 are
                            // checked, the answer becomes ["4", "9"].
                            List<String> mList = new ArrayList<>();
                            for (int i = 0; i < surveyClaimFields.getValues().size(); i++) {
                                if (surveyClaimFields.getValues().get(i).getSelected().equals("1")) {
                                    mList.add(surveyClaimFields.getValues().get(i).getId() + "");
                                }
                            }
                            fieldList.get(position).setAnswer(mList);
                        }
                    });
                    // Only checked values are set here; a fresh CheckBox starts unchecked, so the
                    // rest need no call.
                    if (surveyClaimFields.getValues().get(i).getSelected().equals("1")) {
                        radio_button.setChecked(true);
                    }
                    holder.ll_survey_checkbox_linear.addView(radio_button);
                }
                holder.ll_survey_checkbox_linear.setVisibility(View.VISIBLE);
                break;
            // Single-choice list opened in a ListDialog; the field's answer holds the picked
            // item's id and selectedAnswer its name.
            case "dropdown":
            case "drop_down_single":
                holder.tv_survey_spinner.setVisibility(View.VISIBLE);
                // Works on a copy of the values so the dialog and its callback use a list that is
                // built once per bind.
                final List<ListDialogResponse> sessionList = new ArrayList<>();
                sessionList.addAll(surveyClaimFields.getValues());
                holder.tv_survey_spinner.setHint(surveyClaimFields.getPlaceholder());
                // With no answer the label is cleared; with an answer it shows selectedAnswer when
                // that is non-empty, which the loop below may still replace.
                if (surveyClaimFields.getAnswer().toString().equals("")) {
                    holder.tv_survey_spinner.setText("");
                } else {
                    if (!surveyClaimFields.getSelectedAnswer().equals("")) {
                        holder.tv_survey_spinner.setText(surveyClaimFields.getSelectedAnswer());
                    }
                }
                // A value flagged selected "1" wins over selectedAnswer for the label, and only
                // the first such value is used. With the service flag set, the answer is also set
                // to that value's name instead of an id.
                boolean serviceCallFlag = (surveyClaimFields.getServiceCallFlag() == 1);
                for (int i = 0; i < sessionList.size(); i++) {
                    if (sessionList.get(i).getSelected().equals("1")) {
                        holder.tv_survey_spinner.setText(sessionList.get(i).getName() + "");
                        if (serviceCallFlag) {
                            surveyClaimFields.setAnswer(sessionList.get(i).getName() + "");
                        }
                        break;
                    }
                }
                // Opens a new ListDialog on each tap, built from the bind-time copy of the values.
                holder.tv_survey_spinner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogCallBackClickListener clickListener = new DialogCallBackClickListener() {
                            @Override
                            public void onSelect(DialogInterface dialog, int item_position) {
                                // Closes the dialog before updating the row so the choice shows on
                                // the label right away.
                                dialog.dismiss();
                                holder.tv_survey_spinner.setText(sessionList.get(item_position).getName() + "");
                                // Answer gets the id and selectedAnswer the name, which the label
                                // code above reads back on the next bind. No value's selected flag
                                // is changed by this pick.
                                surveyClaimFields.setAnswer(sessionList.get(item_position).getId() + "");
                                surveyClaimFields.setSelectedAnswer(sessionList.get(item_position).getName());
                                // Reports the item index within the dropdown and the row position,
                                // so the listener can load or change other rows.
                                if (dropDownCallback != null) {
                                    dropDownCallback.onDropDownCallback(item_position, position);
                                }
                            }
                        };
                        ListDialog dialog = new ListDialog(activity, activity.getString(R.string.select), sessionList, clickListener);
                        dialog.show();
                    }
                });
                break;
            // Single date field: only the from label of the start/end block is used; its to half
            // and sub-titles are hidden.
            case "date":
                holder.ll_start_end.setVisibility(View.VISIBLE);
                holder.ll_start_end_to.setVisibility(View.GONE);
                holder.tv_start_end_desc.setVisibility(View.GONE);
                holder.tv_start_end_from_title.setVisibility(View.GONE);
                holder.tv_start_end_from.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.date_icon, 0);
                if (!surveyClaimFields.getSubTitle().equals("")) {
                    holder.tv_start_end_title.setVisibility(View.VISIBLE);
                    holder.tv_start_end_title.setText(surveyClaimFields.getSubTitle());
                }
                if (!surveyClaimFields.getDescription().equals("")) {
                    holder.tv_start_end_desc.setVisibility(View.VISIBLE);
                    holder.tv_start_end_desc.setText(surveyClaimFields.getDescription());
                }
                holder.tv_start_end_from.setHint(activity.getString(R.string.select_date));
                // The stored answer, yyyy-MM-dd, is copied into fromDetails so the picker helpers
                // see it, then shown as dd-MM-yyyy; an answer that fails to parse leaves the label
                // empty.
                if (!surveyClaimFields.getAnswer().toString().equals("")) {
                    surveyClaimFields.setFromDetails(surveyClaimFields.getAnswer().toString());
                    try {
                        holder.tv_start_end_from.setText(sdf_show_date.format(sdf_sql.parse(surveyClaimFields.getFromDetails())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Key "from" makes the date picker save the picked date as both fromDetails and
                // the answer.
                holder.tv_start_end_from.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDatePicker(holder.tv_start_end_from, holder.tv_start_end_to, surveyClaimFields, "from");
                    }
                });
                break;
            // Single time field, laid out like the date field but with the clock icon.
            case "time":
                holder.ll_start_end.setVisibility(View.VISIBLE);
                holder.ll_start_end_to.setVisibility(View.GONE);
                holder.tv_start_end_desc.setVisibility(View.GONE);
                holder.tv_start_end_from_title.setVisibility(View.GONE);
                holder.tv_start_end_from.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.time_icon, 0);
                holder.tv_start_end_title.setText(surveyClaimFields.getPlaceholder());
                if (!surveyClaimFields.getSubTitle().equals("")) {
                    holder.tv_start_end_title.setVisibility(View.VISIBLE);
                    holder.tv_start_end_title.setText(surveyClaimFields.getSubTitle());
                }
                if (!surveyClaimFields.getDescription().equals("")) {
                    holder.tv_start_end_desc.setVisibility(View.VISIBLE);
                    holder.tv_start_end_desc.setText(surveyClaimFields.getDescription());
                }
                holder.tv_start_end_from.setHint(activity.getString(R.string.select_time));
                // The stored answer must be HH:mm:ss; "07:45:00" is shown as "07:45 AM", and a
                // failed parse leaves the label empty.
                if (!surveyClaimFields.getAnswer().toString().equals("")) {
                    surveyClaimFields.setFromDetails(surveyClaimFields.getAnswer().toString());
                    try {
                        holder.tv_start_end_from.setText(sdf_show_time.format(sdf_time.parse(surveyClaimFields.getFromDetails())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Key "from" makes the time picker store the picked time as HH:mm:ss in both the
                // answer and fromDetails.
                holder.tv_start_end_from.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showTimePicker(holder.tv_start_end_from, holder.tv_start_end_to, surveyClaimFields, "from");
                    }
                });
                break;
            // One date and one time label in the from/to block, with the to half hidden; the
            // answer is a single date-time string.
            case "datetime":
            case "date_time":
                holder.ll_ft_start_end.setVisibility(View.VISIBLE);
                holder.tv_ft_start_end_title.setText(surveyClaimFields.getPlaceholder());
                holder.tv_ft_start_end_desc.setVisibility(View.GONE);
                holder.tv_from_start_end_title.setVisibility(View.GONE);
                holder.tv_to_start_end_title.setVisibility(View.GONE);
                holder.ll_to_start_end.setVisibility(View.GONE);
                holder.tv_from_start_end_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.date_icon, 0);
                holder.tv_from_start_end_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.time_icon, 0);
                if (!surveyClaimFields.getSubTitle().equals("")) {
                    holder.tv_ft_start_end_title.setVisibility(View.VISIBLE);
                    holder.tv_ft_start_end_title.setText(surveyClaimFields.getSubTitle());
                }
                if (!surveyClaimFields.getDescription().equals("")) {
                    holder.tv_ft_start_end_desc.setVisibility(View.VISIBLE);
                    holder.tv_ft_start_end_desc.setText(surveyClaimFields.getDescription());
                }
                // Splits the stored date-time into fromDetails, the date, and toDetails, the time;
                // an answer whose date part is followed by " 14:05:00" gives toDetails "14:05:00".
                if (!surveyClaimFields.getAnswer().toString().equals("")) {
                    try {
                        // If the answer does not parse, the exception is only printed and
                        // fromDetails keeps its earlier value.
                        surveyClaimFields.setFromDetails(sdf_sql.format(sdf_date_time.parse(surveyClaimFields.getAnswer().toString())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        surveyClaimFields.setToDetails(sdf_time.format(sdf_date_time.parse(surveyClaimFields.getAnswer().toString())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Each label is filled only from its own part, so a date without a time still
                    // shows the date.
                    if (!surveyClaimFields.getFromDetails().equals("")) {
                        try {
                            holder.tv_from_start_end_date.setText(sdf_show_date.format(sdf_sql.parse(surveyClaimFields.getFromDetails())));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!surveyClaimFields.getToDetails().equals("")) {
                        try {
                            holder.tv_from_start_end_time.setText(sdf_show_time.format(sdf_time.parse(surveyClaimFields.getToDetails())));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
                holder.tv_from_start_end_date.setHint(activity.getString(R.string.select));
                holder.tv_from_start_end_time.setHint(activity.getString(R.string.select));
                // Picking a date clears the stored time and answer, then opens the time picker
                // once to finish the value.
                holder.tv_from_start_end_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDatePicker(holder.tv_from_start_end_date, holder.tv_from_start_end_time, surveyClaimFields, "date_time");
                    }
                });
                holder.tv_from_start_end_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The time can only be picked after a date, because the answer is built as
                        // fromDetails, a space and the time; with no date the user gets an alert
                        // instead.
                        if (surveyClaimFields.getFromDetails().equals("")) {
                            NativeUtils.commonHepAlert(activity, activity.getString(R.string.adp_sel_date), false);
                        } else {
                            showTimePicker(holder.tv_from_start_end_date, holder.tv_from_start_end_time, surveyClaimFields, "date_time_to");
                        }
                    }
                });
                break;
            // Two date labels, from and to, with the answer kept as a two-item list of yyyy-MM-dd
            // strings.
            case "fromtodate":
                holder.ll_start_end.setVisibility(View.VISIBLE);
                holder.tv_start_end_desc.setVisibility(View.GONE);
                holder.tv_start_end_title.setText(surveyClaimFields.getPlaceholder());
                holder.tv_start_end_from.setHint(activity.getString(R.string.select));
                holder.tv_start_end_to.setHint(activity.getString(R.string.select));
                holder.tv_start_end_from.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.date_icon, 0);
                holder.tv_start_end_to.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.date_icon, 0);
                if (!surveyClaimFields.getSubTitle().equals("")) {
                    holder.tv_start_end_title.setVisibility(View.VISIBLE);
                    holder.tv_start_end_title.setText(surveyClaimFields.getSubTitle());
                }
                if (!surveyClaimFields.getDescription().equals("")) {
                    holder.tv_start_end_desc.setVisibility(View.VISIBLE);
                    holder.tv_start_end_desc.setText(surveyClaimFields.getDescription());
                }
                // toString is used for the emptiness test because the answer may be a String or a
                // List.
                if (!surveyClaimFields.getAnswer().toString().equals("")) {
                    List<String> mList = new ArrayList<>();
                    // Only a List answer is unpacked; any other non-empty answer leaves mList
                    // empty and neither detail is changed.
                    if (surveyClaimFields.getAnswer() instanceof List) {
                        mList = (List) surveyClaimFields.getAnswer();
                    }
                    if (mList.size() > 0) {
                        surveyClaimFields.setFromDetails(mList.get(0));
                    }
                    if (mList.size() > 1) {
                        surveyClaimFields.setToDetails(mList.get(1));
                    }
                    if (!surveyClaimFields.getFromDetails().equals("")) {
                        try {
                            holder.tv_start_end_from.setText(sdf_show_date.format(sdf_sql.parse(surveyClaimFields.getFromDetails())));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!surveyClaimFields.getToDetails().equals("")) {
                        try {
                            holder.tv_start_end_to.setText(sdf_show_date.format(sdf_sql.parse(surveyClaimFields.getToDetails())));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Key "from_to" picks the start date, clears the end, and then opens the end
                // picker with its minimum set to the start.
                holder.tv_start_end_from.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDatePicker(holder.tv_start_end_from, holder.tv_start_end_to, surveyClaimFields, "from_to");
                    }
                });
                holder.tv_start_end_to.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The end date needs a start date first, both for its minimum and for the
                        // two-item answer.
                        if (surveyClaimFields.getFromDetails().equals("")) {
                            NativeUtils.commonHepAlert(activity, activity.getString(R.string.adp_sel_from_start_date), false);
                        } else {
                            showDatePicker(holder.tv_start_end_from, holder.tv_start_end_to, surveyClaimFields, "to");
                        }
                    }
                });
                break;
            // Two time labels, from and to; each stored part is a full date-time string, and the
            // answer is a two-item list.
            case "fromtotime":
                holder.ll_start_end.setVisibility(View.VISIBLE);
                holder.tv_start_end_desc.setVisibility(View.GONE);
                holder.tv_start_end_from.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.time_icon, 0);
                holder.tv_start_end_to.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.time_icon, 0);
                holder.tv_start_end_title.setText(surveyClaimFields.getPlaceholder());
                holder.tv_start_end_from.setHint(activity.getString(R.string.select));
                holder.tv_start_end_to.setHint(activity.getString(R.string.select));
                if (!surveyClaimFields.getSubTitle().equals("")) {
                    holder.tv_start_end_title.setVisibility(View.VISIBLE);
                    holder.tv_start_end_title.setText(surveyClaimFields.getSubTitle());
                }
                if (!surveyClaimFields.getDescription().equals("")) {
                    holder.tv_start_end_desc.setVisibility(View.VISIBLE);
                    holder.tv_start_end_desc.setText(surveyClaimFields.getDescription());
                }
                // As with fromtodate, only a List answer fills fromDetails and toDetails.
                if (!surveyClaimFields.getAnswer().toString().equals("")) {
                    List<String> mList = new ArrayList<>();
                    if (surveyClaimFields.getAnswer() instanceof List) {
                        mList = (List) surveyClaimFields.getAnswer();
                    }
                    if (mList.size() > 0) {
                        surveyClaimFields.setFromDetails(mList.get(0));
                    }
                    if (mList.size() > 1) {
                        surveyClaimFields.setToDetails(mList.get(1));
                    }
                    if (!surveyClaimFields.getFromDetails().equals("")) {
                        try {
                            // Stored parts are yyyy-MM-dd HH:mm:ss and are shown as hh:mm aa; if a
                            // part does not parse, its raw text is shown instead of an empty
                            // label.
                            holder.tv_start_end_from.setText(sdf_show_time.format(sdf_date_time.parse(surveyClaimFields.getFromDetails())));
                        } catch (ParseException e) {
                            e.printStackTrace();
                            holder.tv_start_end_from.setText(surveyClaimFields.getFromDetails());
                        }
                    }
                    if (!surveyClaimFields.getToDetails().equals("")) {
                        try {
                            holder.tv_start_end_to.setText(sdf_show_time.format(sdf_date_time.parse(surveyClaimFields.getToDetails())));
                        } catch (ParseException e) {
                            e.printStackTrace();
                            holder.tv_start_end_to.setText(surveyClaimFields.getToDetails());
                        }
                    }
                }
                holder.tv_start_end_from.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Key "from_to" stores today's date with the picked time, clears the end
                        // time, and chains into the end time picker.
                        showTimePicker(holder.tv_start_end_from, holder.tv_start_end_to, surveyClaimFields, "from_to");
                    }
                });
                holder.tv_start_end_to.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without a start time the end time picker is not opened, since the "to"
                        // check compares against the start.
                        if (surveyClaimFields.getFromDetails().equals("")) {
                            NativeUtils.commonHepAlert(activity, activity.getString(R.string.adp_sel_from_start_time), false);
                        } else {
                            showTimePicker(holder.tv_start_end_to, holder.tv_start_end_to, surveyClaimFields, "to");
                        }
                    }
                });
                break;
            // Start date and time plus end date and time in four labels; the answer is a list of
            // two "date time" strings.
            case "fromtodatetime":
                holder.ll_ft_start_end.setVisibility(View.VISIBLE);
                holder.tv_ft_start_end_title.setText(surveyClaimFields.getPlaceholder());
                holder.tv_ft_start_end_desc.setVisibility(View.GONE);
                holder.tv_from_start_end_title.setVisibility(View.VISIBLE);
                holder.tv_to_start_end_title.setVisibility(View.VISIBLE);
                holder.ll_to_start_end.setVisibility(View.VISIBLE);
                holder.tv_from_start_end_date.setHint(activity.getString(R.string.select));
                holder.tv_from_start_end_time.setHint(activity.getString(R.string.select));
                holder.tv_to_start_end_date.setHint(activity.getString(R.string.select));
                holder.tv_to_start_end_time.setHint(activity.getString(R.string.select));
                holder.tv_from_start_end_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.date_icon, 0);
                holder.tv_from_start_end_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.time_icon, 0);
                holder.tv_to_start_end_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.date_icon, 0);
                holder.tv_to_start_end_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.time_icon, 0);
                if (!surveyClaimFields.getSubTitle().equals("")) {
                    holder.tv_ft_start_end_title.setVisibility(View.VISIBLE);
                    holder.tv_ft_start_end_title.setText(surveyClaimFields.getSubTitle());
                }
                if (!surveyClaimFields.getDescription().equals("")) {
                    holder.tv_ft_start_end_desc.setVisibility(View.VISIBLE);
                    holder.tv_ft_start_end_desc.setText(surveyClaimFields.getDescription());
                }
                // Unlike the other cases, getAnswer is compared without toString, so an empty list
                // answer still passes into this block.
                if (!surveyClaimFields.getAnswer().equals("")) {
                    List<String> mList = new ArrayList<>();
                    if (surveyClaimFields.getAnswer() instanceof List) {
                        mList = (List) surveyClaimFields.getAnswer();
                    }
                    // Both list items are needed; a list of one item leaves all four detail fields
                    // as they were.
                    if (mList.size() > 1) {
                        // Each item is split on a space: a value such as a date followed by "
                        // 09:30:00" gives a date part and a time part, while a value with no space
                        // keeps only the date.
                        String[] startDate = (mList.get(0)).split(" ");
                        if (startDate.length == 2) {
                            surveyClaimFields.setFromDetails(startDate[0]);
                            surveyClaimFields.setToDetails(startDate[1]);
                        } else {
                            if (startDate.length == 1) {
                                surveyClaimFields.setFromDetails(startDate[0]);
                            }
                        }

                        String[] endDate = (mList.get(1)).split(" ");
                        if (endDate.length == 2) {
                            surveyClaimFields.setFromEndDetails(endDate[0]);
                            surveyClaimFields.setToEndDetails(endDate[1]);
                        } else {
                            if (endDate.length == 1) {
                                surveyClaimFields.setFromEndDetails(endDate[0]);
                            }
                        }
                    }
                    // The labels show the stored parts as they are, without reformatting, so here
                    // the date reads yyyy-MM-dd and the time HH:mm:ss. The pickers write
                    // dd-MM-yyyy and hh:mm aa into the same labels.
                    if (!surveyClaimFields.getFromDetails().equals("")) {
                        holder.tv_from_start_end_date.setText(surveyClaimFields.getFromDetails());
                    }
                    if (!surveyClaimFields.getFromDetails().equals("")) {
                        holder.tv_from_start_end_time.setText(String.valueOf(surveyClaimFields.getToDetails()));
                    }
                    if (!surveyClaimFields.getToDetails().equals("")) {
                        holder.tv_to_start_end_date.setText(String.valueOf(surveyClaimFields.getFromEndDetails()));
                    }
                    if (!surveyClaimFields.getToDetails().equals("")) {
                        holder.tv_to_start_end_time.setText(String.valueOf(surveyClaimFields.getToEndDetails()));
                    }
                }
                // Picking the start date clears the start time and both end parts, then chains to
                // the start time picker.
                holder.tv_from_start_end_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDatePicker(holder.tv_from_start_end_date, holder.tv_from_start_end_time, holder.tv_to_start_end_date, holder.tv_to_start_end_time, surveyClaimFields, "start_from");
                    }
                });
                holder.tv_from_start_end_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The start time needs the start date, because the helper reads
                        // fromDetails to open the dialog.
                        if (surveyClaimFields.getFromDetails().equals("")) {
                            NativeUtils.commonHepAlert(activity, activity.getString(R.string.adp_sel_from_date), false);
                        } else {
                            showTimePicker(holder.tv_from_start_end_date, holder.tv_from_start_end_time, holder.tv_to_start_end_date, holder.tv_to_start_end_time, surveyClaimFields, "start_from");
                        }
                    }
                });
                holder.tv_to_start_end_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The end date may only be picked once the full start is known, since the
                        // start date-time becomes the end date's minimum.
                        if (surveyClaimFields.getFromDetails().equals("") || surveyClaimFields.getToDetails().equals("")) {
                            NativeUtils.commonHepAlert(activity, activity.getString(R.string.adp_sel_from_date_time), false);
                        } else {
                            showDatePicker(holder.tv_from_start_end_date, holder.tv_from_start_end_time, holder.tv_to_start_end_date, holder.tv_to_start_end_time, surveyClaimFields, "start_to");
                        }
                    }
                });
                holder.tv_to_start_end_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The end time needs the end date, which the helper uses as the date of
                        // the time it compares against the start.
                        if (surveyClaimFields.getFromEndDetails().equals("")) {
                            NativeUtils.commonHepAlert(activity, activity.getString(R.string.adp_sel_to_date), false);
                        } else {
                            showTimePicker(holder.tv_from_start_end_date, holder.tv_from_start_end_time, holder.tv_to_start_end_date, holder.tv_to_start_end_time, surveyClaimFields, "start_to");
                        }
                    }
                });
                break;
            // Location field whose answer is a list: the first item is the location text and the
            // optional second item is an address.
            case "gps_without_address":
            case "gps":
                holder.ll_gps.setVisibility(View.VISIBLE);
                // No answer shows the empty panel with the placeholder as hint; tapping it asks
                // the host to pick a location for this row.
                if (surveyClaimFields.getAnswer().toString().equals("")) {
                    holder.rl_empty_gps.setVisibility(View.VISIBLE);
                    holder.rl_gps_content.setVisibility(View.GONE);
                    holder.tv_gps.setHint(surveyClaimFields.getPlaceholder());
                    holder.rl_empty_gps.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only OhsAuditDetailsDynamicActivity is called here; under any other
                            // host the tap does nothing.
                            if (activity instanceof OhsAuditDetailsDynamicActivity) {
                                ((OhsAuditDetailsDynamicActivity) activity).callGpsPicker(position);
                            }
                        }
                    });
                } else {
                    holder.rl_empty_gps.setVisibility(View.GONE);
                    holder.rl_gps_content.setVisibility(View.VISIBLE);
                    // A non-list answer leaves mList empty, so the content panel shows with no
                    // location text and no address.
                    List<String> mList = new ArrayList<>();
                    if (surveyClaimFields.getAnswer() instanceof List) {
                        mList = (List) surveyClaimFields.getAnswer();
                    }
                    if (mList.size() > 0) {
                        // The first item is wrapped in u tags so Html.fromHtml draws it
                        // underlined.
                        holder.tv_gps_value.setText(Html.fromHtml("<u>" + mList.get(0) + "</u>"));
                        holder.tv_gps_value.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                    }
                    // The address line is shown only when a second item exists and is not empty;
                    // otherwise it is hidden so a recycled row loses its old address.
                    if (mList.size() > 1 && !mList.get(1).equals("")) {
                        holder.tv_gps_address.setVisibility(View.VISIBLE);
                        holder.tv_gps_address.setText(mList.get(1));
                    } else {
                        holder.tv_gps_address.setVisibility(View.GONE);
                    }
                    holder.iv_gps_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clearing the answer and refreshing every row brings this row back to
                            // the empty panel.
                            fieldList.get(position).setAnswer("");
                            notifyDataSetChanged();
                        }
                    });
                }
                break;
            // File and photo fields share one block; the answer is a list of file entries shown in
            // a horizontal nested list.
            case "multiple_image_with_camera":
            case "multiple_image_with_gallery":
            case "multiple_image":
            case "attachment":
                holder.ll_attachment.setVisibility(View.VISIBLE);
                holder.tv_empty_upload_text.setText(activity.getString(R.string.act_capture_photos));
                // An empty list answer prints as "[]" through toString, so both "" and "[]" count
                // as no files and show the upload prompt.
                if (fieldList.get(position).getAnswer().toString().equals("") || fieldList.get(position).getAnswer().toString().equals("[]")) {
                    holder.ll_empty_upload.setVisibility(View.VISIBLE);
                    holder.rv_upload.setVisibility(View.GONE);
                    holder.ll_empty_upload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The row type is stored in NativeUtils before the picker starts, and
                            // only QualityAuditFieldsActivity is asked to open it for this row.
                            NativeUtils.setAttachmentType(typeString);
                            if (activity instanceof QualityAuditFieldsActivity) {
                                ((QualityAuditFieldsActivity) activity).callIntentPicker(position);
                            }

                        }
                    });
                } else {
                    holder.ll_empty_upload.setVisibility(View.GONE);
                    holder.rv_upload.setVisibility(View.VISIBLE);
                    // mList is the answer list itself, not a copy, so the insert below changes the
                    // stored answer.
                    List<String> mList = new ArrayList<>();
                    if (surveyClaimFields.getAnswer() instanceof List) {
                        mList = (List) surveyClaimFields.getAnswer();
                    }
                    // Puts an "EMPTY" marker at the front once; when the list already starts with
                    // it, nothing is added, so repeated binds keep a single marker.
                    if (mList.size() > 0 && !mList.get(0).equals("EMPTY")) {
                        mList.add(0, "EMPTY");
                    }
                    MyClaimUploadAdapter adapter;
                    // The camera and gallery types pass their type string to MyClaimUploadAdapter;
                    // the other types use the constructor without it.
                    if (typeString.equals("multiple_image_with_camera") || typeString.equals("pdf") || typeString.equals("multiple_image_with_gallery")) {
                        adapter = new MyClaimUploadAdapter(activity, mList, position, true, typeString);
                    } else {
                        adapter = new MyClaimUploadAdapter(activity, mList, position, true);
                    }
                    holder.rv_upload.setAdapter(adapter);
                }
                break;
            // Single image field: an empty answer shows a placeholder, and otherwise the answer
            // string is loaded as the image source.
            case "image":
            case "image_with_camera":
            case "image_with_gallery":
                holder.ll_profile.setVisibility(View.VISIBLE);
                holder.tv_profile_title.setVisibility(View.GONE);
                holder.tv_profile_desc.setVisibility(View.GONE);
                if (!surveyClaimFields.getSubTitle().equals("")) {
                    holder.tv_profile_title.setVisibility(View.VISIBLE);
                    holder.tv_profile_title.setText(surveyClaimFields.getSubTitle());
                }
                if (!surveyClaimFields.getDescription().equals("")) {
                    holder.tv_profile_desc.setVisibility(View.VISIBLE);
                    holder.tv_profile_desc.setText(surveyClaimFields.getDescription());
                }
                // Unlike the attachment block, only the empty string counts as no image here.
                if (fieldList.get(position).getAnswer().toString().equals("")) {
                    holder.ll_empty_profile_image.setVisibility(View.VISIBLE);
                    holder.rl_profile_image.setVisibility(View.GONE);
                    holder.ll_empty_profile_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    holder.iv_profile_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            fieldList.get(position).setAnswer("");
                            notifyItemChanged(position);
                        }
                    });
                } else {
                    holder.ll_empty_profile_image.setVisibility(View.GONE);
                    holder.rl_profile_image.setVisibility(View.VISIBLE);
                    // Loads the answer string into the image view; the two false flags are passed
                    // to ImageUtils.loadImage as they are.
                    ImageUtils.loadImage(activity, holder.iv_profile_image, fieldList.get(position).getAnswer().toString(), false, false);
                    holder.iv_profile_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    holder.iv_profile_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            fieldList.get(position).setAnswer("");
                            notifyItemChanged(position);
                        }
                    });
                }
                // Set after both branches, so this is the close listener the row keeps; clearing
                // the answer and refreshing only this row shows the empty placeholder again.
                holder.iv_profile_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fieldList.get(position).setAnswer("");
                        notifyItemChanged(position);
                    }
                });
                break;
            // Two tappable labels where the answer is the string "1" for yes or "0" for no.
            case "yes_or_no":
                holder.ll_yes_no.setVisibility(View.VISIBLE);
                // Only "1" and "0" are styled; any other answer, including empty, leaves both
                // labels as the layout or an earlier bind left them.
                if (surveyClaimFields.getAnswer().toString().equals("1")) {
                    holder.tv_yes.setBackgroundColor(activity.getResources().getColor(R.color.color_blue));
                    holder.tv_yes.setTextColor(activity.getResources().getColor(R.color.white));
                    holder.tv_no.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_without_corner_radius));
                    holder.tv_no.setTextColor(activity.getResources().getColor(R.color.black));
                } else if (surveyClaimFields.getAnswer().toString().equals("0")) {
                    holder.tv_yes.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_without_corner_radius));
                    holder.tv_yes.setTextColor(activity.getResources().getColor(R.color.black));
                    holder.tv_no.setBackgroundColor(activity.getResources().getColor(R.color.color_blue));
                    holder.tv_no.setTextColor(activity.getResources().getColor(R.color.white));
                }
                holder.tv_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A read-only flag of 1 ignores the tap, so neither the answer nor the
                        // colours change.
                        if (surveyClaimFields.getReadOnlyFlag() != 1) {
                            surveyClaimFields.setAnswer("1");
                            holder.tv_yes.setBackgroundColor(activity.getResources().getColor(R.color.color_blue));
                            holder.tv_yes.setTextColor(activity.getResources().getColor(R.color.white));
                            holder.tv_no.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_without_corner_radius));
                            holder.tv_no.setTextColor(activity.getResources().getColor(R.color.black));
                            // For a field with a dependent child, yes passes true and no passes
                            // false to the host, but only when it is
                            // OhsAuditDetailsDynamicActivity.
                            if (surveyClaimFields.getChildId() != 0) {
                                if (activity instanceof OhsAuditDetailsDynamicActivity) {
                                    ((OhsAuditDetailsDynamicActivity) activity).setYesOrNoComments(true, surveyClaimFields.getChildId(), position);
                                }
                            }
                        }
                    }
                });
                holder.tv_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (surveyClaimFields.getReadOnlyFlag() != 1) {
                            surveyClaimFields.setAnswer("0");
                            holder.tv_yes.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_without_corner_radius));
                            holder.tv_yes.setTextColor(activity.getResources().getColor(R.color.black));
                            holder.tv_no.setBackgroundColor(activity.getResources().getColor(R.color.color_blue));
                            holder.tv_no.setTextColor(activity.getResources().getColor(R.color.white));
                            if (surveyClaimFields.getChildId() != 0) {
                                if (activity instanceof OhsAuditDetailsDynamicActivity) {
                                    ((OhsAuditDetailsDynamicActivity) activity).setYesOrNoComments(false, surveyClaimFields.getChildId(), position);
                                }
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Hides every section the row layout holds, including the scanner and signature parts, which
     * no case in the switch shows again. The edit box that read_only disables is enabled again.
     */
    private void setViewGone(DynamicViewHolder holder) {
        holder.rg_survey_modetravel_radiogroup.setVisibility(View.GONE);
        holder.et_survey_edit.setVisibility(View.GONE);
        holder.et_text_area.setVisibility(View.GONE);
        holder.ll_survey_checkbox_linear.setVisibility(View.GONE);
        holder.tv_survey_spinner.setVisibility(View.GONE);
        holder.ll_attachment.setVisibility(View.GONE);
        holder.ll_profile.setVisibility(View.GONE);
        holder.ll_gps.setVisibility(View.GONE);
        holder.ll_start_end.setVisibility(View.GONE);
        holder.ll_ft_start_end.setVisibility(View.GONE);
        holder.ll_dummy_QRScanner.setVisibility(View.GONE);
        holder.rl_scanner_content.setVisibility(View.GONE);
        holder.ll_dummy_signature.setVisibility(View.GONE);
        holder.rl_signature_content.setVisibility(View.GONE);
        holder.ll_yes_no.setVisibility(View.GONE);
        // setFocusableInTouchMode(true) also makes the view focusable again, undoing the
        // setFocusable(false) applied to read_only rows.
        holder.et_survey_edit.setEnabled(true);
        holder.et_survey_edit.setFocusableInTouchMode(true);
    }

    /**
     * The listener may be set or replaced at any time; rows read it only when a dropdown item is
     * picked.
     */
    public void setOnDropDownClickListener(DynamicDropDownCallback callback) {
        this.dropDownCallback = callback;
    }

    /**
     * One row per field, counted from the live list, so adding fields to the caller's list needs a
     * notify call to appear.
     */
    @Override
    public int getItemCount() {
        return fieldList.size();
    }

    /**
     * The row id is its position, so ids shift whenever fields are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so RecyclerView only hands a recycled holder to the row
     * with the same index, and onCreateViewHolder still inflates the same layout for each.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Caches every view of the row layout; inner, not static, because its watcher reads the
     * adapter's fieldList.
     */
    public class DynamicViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;
        TextView tv_start_end_title;
        TextView tv_ft_start_end_title;
        TextView tv_profile_desc;
        TextView tv_start_end_desc;
        TextView tv_ft_start_end_desc;
        TextView tv_start_end_from_title;
        TextView tv_start_end_to_title;
        TextView tv_from_start_end_title;
        TextView tv_to_start_end_title;
        TextView tv_gps_value;
        TextView tv_profile_title;
        TextView tv_gps_address;
        TextView tv_gps;
        TextView tv_scanner_details;
        TextView tv_scanner_desc;
        TextView tv_signature_desc;
        TextView tv_empty_upload_text;
        EditText et_survey_edit;
        EditText et_text_area;
        /**
         * The text-area watcher attached at the last bind, kept so the next bind can remove it
         * before restoring text.
         */
        TextWatcher textAreaWatcher;
        TextView tv_start_end_from;
        TextView tv_start_end_to;
        TextView tv_survey_spinner;
        TextView tv_from_start_end_date;
        TextView tv_from_start_end_time;
        TextView tv_to_start_end_date;
        TextView tv_to_start_end_time;
        LinearLayout ll_profile;
        LinearLayout ll_empty_profile_image;
        LinearLayout ll_survey_checkbox_linear;
        LinearLayout ll_start_end;
        LinearLayout ll_start_end_to;
        LinearLayout ll_ft_start_end;
        LinearLayout ll_to_start_end;
        LinearLayout ll_attachment;
        LinearLayout ll_empty_upload;
        LinearLayout ll_gps;
        RelativeLayout rl_profile_image;
        RelativeLayout rl_gps_content;
        RelativeLayout rl_scanner_content;
        RelativeLayout rl_empty_gps;
        LinearLayout ll_dummy_signature;
        RelativeLayout rl_signature_content;
        LinearLayout ll_yes_no;
        TextView tv_yes;
        TextView tv_no;
        RadioGroup rg_survey_modetravel_radiogroup;
        ImageView iv_gps_close;
        ImageView iv_profile_close;
        ImageView iv_profile_image;
        RecyclerView rv_upload;
        ImageView iv_scanner_close;
        ImageView iv_signature_close;
        ImageView iv_signature;
        LinearLayout ll_dummy_QRScanner;

        /**
         * Looks up each view once per holder and attaches the one watcher that stores single-line
         * answers.
         */
        private DynamicViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_start_end_title = itemView.findViewById(R.id.tv_start_end_title);
            tv_ft_start_end_title = itemView.findViewById(R.id.tv_ft_start_end_title);
            tv_profile_desc = itemView.findViewById(R.id.tv_profile_desc);
            tv_start_end_desc = itemView.findViewById(R.id.tv_start_end_desc);
            tv_ft_start_end_desc = itemView.findViewById(R.id.tv_ft_start_end_desc);
            tv_start_end_from_title = itemView.findViewById(R.id.tv_start_end_from_title);
            tv_start_end_to_title = itemView.findViewById(R.id.tv_start_end_to_title);
            tv_from_start_end_title = itemView.findViewById(R.id.tv_from_start_end_title);
            tv_to_start_end_title = itemView.findViewById(R.id.tv_to_start_end_title);
            tv_gps_value = itemView.findViewById(R.id.tv_gps_value);
            tv_profile_title = itemView.findViewById(R.id.tv_profile_title);
            tv_gps_address = itemView.findViewById(R.id.tv_gps_address);
            tv_gps = itemView.findViewById(R.id.tv_gps);
            tv_scanner_details = itemView.findViewById(R.id.tv_scanner_details);
            tv_scanner_desc = itemView.findViewById(R.id.tv_scanner_desc);
            tv_signature_desc = itemView.findViewById(R.id.tv_signature_desc);
            tv_empty_upload_text = itemView.findViewById(R.id.tv_empty_upload_text);
            et_survey_edit = itemView.findViewById(R.id.et_survey_edit);
            et_text_area = itemView.findViewById(R.id.et_text_area);
            tv_start_end_from = itemView.findViewById(R.id.tv_start_end_from);
            tv_start_end_to = itemView.findViewById(R.id.tv_start_end_to);
            tv_survey_spinner = itemView.findViewById(R.id.tv_survey_spinner);
            tv_from_start_end_date = itemView.findViewById(R.id.tv_from_start_end_date);
            tv_from_start_end_time = itemView.findViewById(R.id.tv_from_start_end_time);
            tv_to_start_end_date = itemView.findViewById(R.id.tv_to_start_end_date);
            tv_to_start_end_time = itemView.findViewById(R.id.tv_to_start_end_time);
            ll_profile = itemView.findViewById(R.id.ll_profile);
            ll_empty_profile_image = itemView.findViewById(R.id.ll_empty_profile_image);
            ll_survey_checkbox_linear = itemView.findViewById(R.id.ll_survey_checkbox_linear);
            ll_start_end = itemView.findViewById(R.id.ll_start_end);
            ll_start_end_to = itemView.findViewById(R.id.ll_start_end_to);
            ll_ft_start_end = itemView.findViewById(R.id.ll_ft_start_end);
            ll_to_start_end = itemView.findViewById(R.id.ll_to_start_end);
            ll_attachment = itemView.findViewById(R.id.ll_attachment);
            ll_empty_upload = itemView.findViewById(R.id.ll_empty_upload);
            ll_gps = itemView.findViewById(R.id.ll_gps);
            rl_profile_image = itemView.findViewById(R.id.rl_profile_image);
            rl_gps_content = itemView.findViewById(R.id.rl_gps_content);
            rl_scanner_content = itemView.findViewById(R.id.rl_scanner_content);
            rl_empty_gps = itemView.findViewById(R.id.rl_empty_gps);
            ll_dummy_signature = itemView.findViewById(R.id.ll_dummy_signature);
            rl_signature_content = itemView.findViewById(R.id.rl_signature_content);
            ll_yes_no = itemView.findViewById(R.id.ll_yes_no);
            tv_yes = itemView.findViewById(R.id.tv_yes);
            tv_no = itemView.findViewById(R.id.tv_no);
            rg_survey_modetravel_radiogroup = itemView.findViewById(R.id.rg_survey_modetravel_radiogroup);
            iv_gps_close = itemView.findViewById(R.id.iv_gps_close);
            iv_profile_close = itemView.findViewById(R.id.iv_profile_close);
            iv_profile_image = itemView.findViewById(R.id.iv_profile_image);
            rv_upload = itemView.findViewById(R.id.rv_upload);
            iv_scanner_close = itemView.findViewById(R.id.iv_scanner_close);
            iv_signature_close = itemView.findViewById(R.id.iv_signature_close);
            iv_signature = itemView.findViewById(R.id.iv_signature);
            ll_dummy_QRScanner = itemView.findViewById(R.id.ll_dummy_QRScanner);
            // Attachment thumbnails scroll sideways; the layout manager is set once here since
            // each bind only swaps the adapter.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            rv_upload.setLayoutManager(layoutManager);
            // Added once for the holder's lifetime; because bind fills the box with setText, this
            // watcher also runs during binding and trims the stored answer.
            et_survey_edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Every edit in et_survey_edit is stored, trimmed, into the field at the
                    // holder's current adapter position. This watcher lives as long as the holder
                    // and is the only writer for every type shown in this EditText.
                    fieldList.get(getAdapterPosition()).setAnswer(et_survey_edit.getText().toString().trim() + "");
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
    }

    /**
     * Date dialog for the single-date, date-range and datetime rows; the key chooses which detail
     * fields get the picked date and which picker, if any, opens next.
     */
    private void showDatePicker(TextView tv_from, TextView tv_to, final SurveyClaimFields surveyClaimFields, final String key) {
        // Initial selection is today unless the end of a range is picked, where it starts on the
        // stored start date.
        Calendar calendarFrom = Calendar.getInstance();
        final Calendar calendarOutput = Calendar.getInstance();
        // The output calendar's date and time fields are zeroed; only the picked day, month and
        // year are formatted, with the yyyy-MM-dd pattern that ignores the time.
        calendarOutput.set(Calendar.DATE, 0);
        calendarOutput.set(Calendar.MONTH, 0);
        calendarOutput.set(Calendar.YEAR, 0);
        calendarOutput.set(Calendar.HOUR_OF_DAY, 0);
        calendarOutput.set(Calendar.HOUR, 0);
        calendarOutput.set(Calendar.MINUTE, 0);
        calendarOutput.set(Calendar.SECOND, 0);
        // fromDetails holds yyyy-MM-dd for these keys, so it is parsed with the storage date
        // format.
        if (key.equals("to") && !surveyClaimFields.getFromDetails().equals("")) {
            try {
                calendarFrom.setTime(sdf_sql.parse(surveyClaimFields.getFromDetails()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            // Per-dialog guard so the chained next picker opens at most once even if onDateSet
            // runs more than once.
            boolean one_time_click = true;

            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // Only a picker that is on screen is stored, so a callback while the picker is not
                // shown changes nothing.
                if (datePicker.isShown()) {
                    calendarOutput.set(Calendar.DATE, day);
                    // DatePicker and Calendar both count months from 0, so the month is passed
                    // through; month 0 formats as "01".
                    calendarOutput.set(Calendar.MONTH, (month));
                    calendarOutput.set(Calendar.YEAR, year);
                    String output_string = "";
                    try {
                        output_string = sdf_sql.format(calendarOutput.getTime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Start of a date range: the end date and the answer are cleared so a new
                    // start never pairs with an old end, then the end picker opens.
                    if (key.equals("from_to")) {
                        surveyClaimFields.setFromDetails(output_string);
                        try {
                            tv_from.setText(sdf_show_date.format(sdf_sql.parse(output_string)));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        surveyClaimFields.setToDetails("");
                        tv_to.setText("");
                        surveyClaimFields.setAnswer("");
                        if (one_time_click) {
                            one_time_click = false;
                            // Opens the end picker straight away; its "to" key makes the start
                            // date its minimum.
                            showDatePicker(tv_from, tv_to, surveyClaimFields, "to");
                        }
                    } else if (key.equals("to")) {
                        // End of a date range; the end is stored and shown before the answer is
                        // built.
                        surveyClaimFields.setToDetails(output_string);
                        try {
                            tv_to.setText(sdf_show_date.format(sdf_sql.parse(output_string)));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The answer becomes [start, end] in yyyy-MM-dd, the shape the fromtodate
                        // bind reads back.
                        List<String> mList = new ArrayList<>();
                        mList.add(surveyClaimFields.getFromDetails());
                        mList.add(surveyClaimFields.getToDetails());
                        surveyClaimFields.setAnswer(mList);
                    } else if (key.equals("from")) {
                        // Single date: the answer and fromDetails are the same yyyy-MM-dd string.
                        surveyClaimFields.setFromDetails(output_string);
                        surveyClaimFields.setAnswer(output_string);
                        try {
                            tv_from.setText(sdf_show_date.format(sdf_sql.parse(output_string)));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else if (key.equals("date_time")) {
                        // Date part of a datetime row: the old time and answer are cleared, and
                        // the time picker completes the answer.
                        surveyClaimFields.setFromDetails(output_string);
                        try {
                            tv_from.setText(sdf_show_date.format(sdf_sql.parse(output_string)));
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
        }, calendarFrom.get(Calendar.YEAR), calendarFrom.get(Calendar.MONTH), calendarFrom.get(Calendar.DAY_OF_MONTH));
        // The field's min and max are read as dd-MM-yyyy here; a value that fails to parse leaves
        // that bound off.
        if (!surveyClaimFields.getMin().equals("")) {
            try {
                datePickerDialog.getDatePicker().setMinDate(sdf_show_date.parse(surveyClaimFields.getMin()).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (!surveyClaimFields.getMax().equals("")) {
            try {
                datePickerDialog.getDatePicker().setMaxDate(sdf_show_date.parse(surveyClaimFields.getMax()).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // For the end of a range, the start date is the lowest date that can be picked, overriding
        // any min set above.
        if (key.equals("to") && !surveyClaimFields.getFromDetails().equals("")) {
            datePickerDialog.getDatePicker().setMinDate(calendarFrom.getTimeInMillis());
        }
        datePickerDialog.show();
    }

    /**
     * Time dialog for the single-time, time-range and datetime rows, always in 12-hour mode; the
     * key selects the fields written and the check run.
     */
    private void showTimePicker(final TextView tv_from, final TextView tv_to, final SurveyClaimFields surveyClaimFields, final String key) {
        Calendar calendarFrom = Calendar.getInstance();
        final Calendar calendarOutput = Calendar.getInstance();
        calendarOutput.set(Calendar.HOUR_OF_DAY, 0);
        calendarOutput.set(Calendar.HOUR, 0);
        calendarOutput.set(Calendar.MINUTE, 0);
        calendarOutput.set(Calendar.SECOND, 0);
        NativeUtils.ErrorLog("calendarOutput", calendarOutput.getTime().toString());
        // For the end of a range, the start's hour, minute and second are copied onto today's
        // calendar, which becomes both the initial time and the value the end is checked against.
        if (key.equals("to") && !surveyClaimFields.getFromDetails().equals("")) {
            Calendar calendarFromDetails = Calendar.getInstance();
            try {
                calendarFromDetails.setTime(sdf_date_time.parse(surveyClaimFields.getFromDetails()));
                calendarFrom.set(Calendar.HOUR_OF_DAY, calendarFromDetails.get(Calendar.HOUR_OF_DAY));
                calendarFrom.set(Calendar.HOUR, calendarFromDetails.get(Calendar.HOUR));
                calendarFrom.set(Calendar.AM_PM, calendarFromDetails.get(Calendar.AM_PM));
                calendarFrom.set(Calendar.MINUTE, calendarFromDetails.get(Calendar.MINUTE));
                calendarFrom.set(Calendar.SECOND, calendarFromDetails.get(Calendar.SECOND));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Without a "to" start, the dialog opens at the current time.
        TimePickerDialog timePickerDialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            boolean one_time_click = true;

            @Override
            public void onTimeSet(TimePicker timePicker, int hour_of_day, int minute) {
                // Only hour and minute come from the dialog; the seconds stay 0 from the reset
                // above.
                calendarOutput.set(Calendar.HOUR_OF_DAY, hour_of_day);
                calendarOutput.set(Calendar.MINUTE, minute);
                String output_string = "";

                // Start of a time range: the end and answer are cleared so a stale end cannot
                // remain, then the end picker opens once.
                if (key.equals("from_to")) {
                    try {
                        // Stores today's date with the picked time; picking 14:05 gives a value
                        // ending in " 14:05:00" and the label "02:05 PM".
                        output_string = sdf_date_time.format(calendarOutput.getTime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    surveyClaimFields.setFromDetails(output_string);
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
                    // The end is accepted only when the start comes strictly before it on the same
                    // day: with a 09:30 start, 10:00 is kept, while 09:15 is rejected.
                    if (calendarFrom.compareTo(calendarOutput) < 0) {
                        try {
                            output_string = sdf_date_time.format(calendarOutput.getTime());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        surveyClaimFields.setToDetails(output_string);
                        tv_to.setText(sdf_show_time.format(calendarOutput.getTime()));
                        List<String> mList = new ArrayList<>();
                        mList.add(surveyClaimFields.getFromDetails());
                        mList.add(surveyClaimFields.getToDetails());
                        surveyClaimFields.setAnswer(mList);
                    } else {
                        // A rejected end clears its label and the answer and shows an alert.
                        tv_to.setText("");
                        surveyClaimFields.setAnswer("");
                        NativeUtils.commonHepAlert(activity, activity.getString(R.string.adp_to_greater_than_from_time), false);
                    }
                } else if (key.equals("from")) {
                    // Single time: 07:45 is stored as "07:45:00" in the answer and fromDetails and
                    // shown as "07:45 AM".
                    try {
                        output_string = sdf_time.format(calendarOutput.getTime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    surveyClaimFields.setAnswer(output_string);
                    surveyClaimFields.setFromDetails(output_string);
                    tv_from.setText(sdf_show_time.format(calendarOutput.getTime()));
                } else if (key.equals("date_time_to")) {
                    // Time part of a datetime row, stored as HH:mm:ss in toDetails.
                    try {
                        output_string = sdf_time.format(calendarOutput.getTime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    surveyClaimFields.setToDetails(output_string);
                    tv_to.setText(sdf_show_time.format(calendarOutput.getTime()));
                    // The answer joins the stored date and time with a space into the yyyy-MM-dd
                    // HH:mm:ss form that the datetime bind splits again.
                    surveyClaimFields.setAnswer(surveyClaimFields.getFromDetails() + " " + surveyClaimFields.getToDetails());
                }
            }
        }, calendarFrom.get(Calendar.HOUR_OF_DAY), calendarFrom.get(Calendar.MINUTE), false);
        timePickerDialog.show();
    }

    /**
     * Date dialog for the four-label date-time range, with "start_from" for the start date and
     * "start_to" for the end date; each chains into its time picker.
     */
    private void showDatePicker(TextView tv_from1, TextView tv_to1, TextView tv_from2, TextView tv_to2, final SurveyClaimFields surveyClaimFields, final String key) {
        final Calendar calendarFrom = Calendar.getInstance();
        final Calendar calendarOutput = Calendar.getInstance();
        calendarOutput.set(Calendar.DATE, 0);
        calendarOutput.set(Calendar.MONTH, 0);
        calendarOutput.set(Calendar.YEAR, 0);
        calendarOutput.set(Calendar.HOUR_OF_DAY, 0);
        calendarOutput.set(Calendar.HOUR, 0);
        calendarOutput.set(Calendar.MINUTE, 0);
        calendarOutput.set(Calendar.SECOND, 0);
        // For the end date, the full start date and time seed the dialog and become its minimum.
        if (key.equals("start_to") && !surveyClaimFields.getFromDetails().equals("") && !surveyClaimFields.getToDetails().equals("")) {
            try {
                calendarFrom.setTime(sdf_date_time.parse(surveyClaimFields.getFromDetails() + " " + surveyClaimFields.getToDetails()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            boolean one_time_click = true;

            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                if (datePicker.isShown()) {
                    calendarOutput.set(Calendar.DATE, day);
                    calendarOutput.set(Calendar.MONTH, month);
                    calendarOutput.set(Calendar.YEAR, year);
                    NativeUtils.ErrorLog("calendarFrom", calendarFrom.getTime().toString());
                    NativeUtils.ErrorLog("calendarOutput", calendarOutput.getTime().toString());
                    String output_string = "";
                    try {
                        output_string = sdf_sql.format(calendarOutput.getTime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Picking a start date clears the start time, both end parts and the answer,
                    // since the earlier range no longer holds.
                    if (key.equals("start_from")) {
                        surveyClaimFields.setFromDetails(output_string);
                        try {
                            tv_from1.setText(sdf_show_date.format(sdf_sql.parse(output_string)));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        surveyClaimFields.setToDetails("");
                        surveyClaimFields.setFromEndDetails("");
                        surveyClaimFields.setToEndDetails("");
                        surveyClaimFields.setAnswer("");
                        tv_to1.setText("");
                        tv_from2.setText("");
                        tv_to2.setText("");
                        if (one_time_click) {
                            one_time_click = false;
                            showTimePicker(tv_from1, tv_to1, tv_from2, tv_to2, surveyClaimFields, "start_from");
                        }
                    } else if (key.equals("start_to")) {
                        // The end date goes into fromEndDetails; the end time and answer are
                        // cleared until the chained time picker runs.
                        surveyClaimFields.setFromEndDetails(output_string);
                        try {
                            tv_from2.setText(sdf_show_date.format(sdf_sql.parse(output_string)));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        surveyClaimFields.setToEndDetails("");
                        surveyClaimFields.setAnswer("");
                        tv_to2.setText("");
                        if (one_time_click) {
                            one_time_click = false;
                            showTimePicker(tv_from1, tv_to1, tv_from2, tv_to2, surveyClaimFields, "start_to");
                        }
                    }
                }
            }
        }, calendarFrom.get(Calendar.YEAR), calendarFrom.get(Calendar.MONTH), calendarFrom.get(Calendar.DAY_OF_MONTH));
        // Here min and max are read as yyyy-MM-dd, not as dd-MM-yyyy as in the two-label date
        // picker.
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
        // The end date cannot be earlier than the start's date.
        if (key.equals("start_to") && !surveyClaimFields.getFromDetails().equals("") && !surveyClaimFields.getToDetails().equals("")) {
            datePickerDialog.getDatePicker().setMinDate(calendarFrom.getTimeInMillis());
        }
        datePickerDialog.show();
    }

    /**
     * Time dialog for the four-label range: "start_from" stores the start time, while "start_to"
     * stores the end time only after checking it is later than the full start.
     */
    private void showTimePicker(final TextView tv_from1, final TextView tv_to1, final TextView tv_from2, final TextView tv_to2, final SurveyClaimFields surveyClaimFields, final String key) {
        final Calendar calendarFrom = Calendar.getInstance();
        final Calendar calendarOutput = Calendar.getInstance();
        calendarOutput.set(Calendar.DATE, 0);
        calendarOutput.set(Calendar.MONTH, 0);
        calendarOutput.set(Calendar.YEAR, 0);
        calendarOutput.set(Calendar.HOUR_OF_DAY, 0);
        calendarOutput.set(Calendar.HOUR, 0);
        calendarOutput.set(Calendar.MINUTE, 0);
        calendarOutput.set(Calendar.SECOND, 0);
        // The start time dialog opens at the start date's midnight, since only the date is parsed,
        // so it shows 12:00 AM.
        if (key.equals("start_from") && !surveyClaimFields.getFromDetails().equals("")) {
            try {
                calendarFrom.setTime(sdf_sql.parse(surveyClaimFields.getFromDetails()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // For the end time, the picked time is laid onto the end date, and the start becomes a
        // full date-time, so an end on a later day passes whatever the hour.
        if (key.equals("start_to") && !surveyClaimFields.getFromEndDetails().equals("") && !surveyClaimFields.getToDetails().equals("")) {
            try {
                calendarOutput.setTime(sdf_sql.parse(surveyClaimFields.getFromEndDetails()));
                calendarFrom.setTime(sdf_date_time.parse(surveyClaimFields.getFromDetails() + " " + surveyClaimFields.getToDetails()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (key.equals("start_to") && surveyClaimFields.getFromEndDetails().equals("") && !surveyClaimFields.getToDetails().equals("")) {
            try {
                calendarOutput.setTime(sdf_sql.parse(surveyClaimFields.getToDetails()));
                calendarFrom.setTime(sdf_date_time.parse(surveyClaimFields.getFromDetails() + " " + surveyClaimFields.getToDetails()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Unlike the two-label helpers there is no chaining here, so no one-time guard is needed.
        final TimePickerDialog timePickerDialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker timePicker, int hour_of_day, int minute) {
                calendarOutput.set(Calendar.HOUR_OF_DAY, hour_of_day);
                calendarOutput.set(Calendar.MINUTE, minute);
                NativeUtils.ErrorLog("calendarFrom", calendarFrom.getTime().toString());
                NativeUtils.ErrorLog("calendarOutput", calendarOutput.getTime().toString());
                String output_string = "";
                try {
                    // Each key stores the picked time as HH:mm:ss, for example 18:20 as
                    // "18:20:00".
                    output_string = sdf_time.format(calendarOutput.getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A new start time clears the end parts and the answer, since the range has to be
                // completed again.
                if (key.equals("start_from")) {
                    surveyClaimFields.setToDetails(output_string);
                    tv_to1.setText(sdf_show_time.format(calendarOutput.getTime()));
                    surveyClaimFields.setFromEndDetails("");
                    surveyClaimFields.setToEndDetails("");
                    surveyClaimFields.setAnswer("");
                    tv_from2.setText("");
                    tv_to2.setText("");
                } else if (key.equals("start_to")) {
                    // Accepts the end only when the start is strictly earlier: with a start at
                    // 09:30 on the same date, an end at 10:00 passes and 09:00 fails.
                    if (calendarFrom.compareTo(calendarOutput) < 0) {
                        surveyClaimFields.setToEndDetails(output_string);
                        tv_to2.setText(sdf_show_time.format(calendarOutput.getTime()));
                        List<String> mList = new ArrayList<>();
                        mList.add(surveyClaimFields.getFromDetails() + " " + surveyClaimFields.getToDetails());
                        // The answer becomes two "date time" strings, which the fromtodatetime
                        // bind splits on the space.
                        mList.add(surveyClaimFields.getFromEndDetails() + " " + surveyClaimFields.getToEndDetails());
                        surveyClaimFields.setAnswer(mList);
                    } else {
                        // A rejected end clears its label and the answer, leaving the start as it
                        // was, and shows an alert.
                        tv_to2.setText("");
                        surveyClaimFields.setAnswer("");
                        NativeUtils.commonHepAlert(activity, activity.getString(R.string.adp_to_greater_than_from_time), false);
                    }
                }
            }
        }, calendarFrom.get(Calendar.HOUR_OF_DAY), calendarFrom.get(Calendar.MINUTE), false);
        timePickerDialog.show();
    }
}
