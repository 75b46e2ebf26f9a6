/*
 * Turns a list of server-described SurveyClaimFields into RecyclerView rows, showing only the
 * widgets of the shared row_apply_claim layout that each field's type selects and writing every
 * edit back into that field's answer and detail strings. Date and time fields chain dialogs
 * through the showDatePicker and showTimePicker overloads, while attachments, GPS, barcode,
 * signature, audio and OTP steps go to the host activity, picked by instanceof, with the row
 * position. On claim forms, editing the remembered per-km, per-day or bill field, or a tax
 * dropdown, runs calculationLogic, which writes a rounded total into each claim_amount field and
 * rebinds every row. Callers read results from the list they passed in.
 */
package com.lanvitia.peopledesk.mytab;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.SuperscriptSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.beats.BeatAddOutletQuestionList;
import com.lanvitia.peopledesk.beats.customsurvey.BeatCustomSurvey;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.supportclass.audiorecoder.AudioRecoderActivity;
import com.lanvitia.peopledesk.supportclass.videorecoder.VideoCaptureActivity;
import com.lanvitia.peopledesk.supportclass.videorecoder.configuration.CaptureConfiguration;
import com.lanvitia.peopledesk.supportclass.videorecoder.configuration.PredefinedCaptureConfigurations;
import com.lanvitia.peopledesk.tasks.surveys.SurveysActivity;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.InputUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * One adapter serves survey screens, beat-outlet question lists and claim forms; which constructor
 * was used decides which callback exists and how dropdown answers and claim totals behave.
 */
public class ApplySurveyClaimAdapter extends RecyclerView.Adapter<ApplySurveyClaimAdapter.SurveyViewHolder> {

    /**
     * Used to inflate rows, build dialogs and read strings and resources, and also tested with
     * instanceof to route picker, GPS, barcode, signature and audio requests to the right host
     * screen.
     */
    private Activity activity;
    /**
     * Held by reference, not copied: every answer, selection flag and detail string set during
     * binding lands in the caller's own objects, and adapter positions index straight into this
     * list.
     */
    private List<SurveyClaimFields> fieldList;
    /**
     * Storage form for a plain date (year-month-day). Answers, min and max limits and from/to
     * details are parsed and written with it, so stored dates must use this pattern.
     */
    final SimpleDateFormat sdf_sql = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Display form for dates (day-month-year); it has no explicit locale, so the device default is
     * used.
     */
    final SimpleDateFormat sdf_show_date = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * Storage form for a plain time on a 24-hour clock with seconds; "time" answers and the time
     * half of date-time answers use it.
     */
    final SimpleDateFormat sdf_time = new SimpleDateFormat("HH:mm:ss", Locale.US);
    /**
     * Display form for times on a 12-hour clock with an AM/PM marker; for example a stored
     * 14:30:00 is shown as 02:30 PM in an English locale.
     */
    final SimpleDateFormat sdf_show_time = new SimpleDateFormat("hh:mm aa");
    /**
     * Storage form for a combined date and time; fromtotime entries and the start of the single
     * "to" time check are parsed with it.
     */
    final SimpleDateFormat sdf_date_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /**
     * Inclusive day count for the per_day_cost row, shared by the whole adapter; binding that row
     * shows this value, and the date pickers and the to-date click update it.
     */
    public int daysdifference = 0;
    /**
     * Shared rate or amount that calculationLogic reads: per_km_cost and per_day_cost rows set it
     * to their field max (the rate), while the bill_amount watcher sets it to the typed bill.
     */
    public double perKmDayBillCost = 0.00;
    /**
     * Position in fieldList of the field that drives the claim total; -1 means none was found, and
     * then calculateTotalAmount does nothing.
     */
    int claimTypePosition = -1;
    /**
     * Set only by the BeatAddOutletCallBack constructor; when true, dropdown choices store the
     * option id and may trigger the beat callback instead of the claim callback.
     */
    private boolean fromBeatOutlet = false;
    /**
     * True when the host ApplyClaimActivity reports fromTask; single "date" rows are then
     * prefilled with today and their click is ignored.
     */
    private boolean isClaimFromTask = false;
    /**
     * Set only by the ClaimCallBack constructor; per_km_cost rows and service-call dropdowns call
     * it, so those field types need the adapter built with this callback.
     */
    private ApplySurveyClaimAdapter.ClaimCallBack claimCallBack;
    /**
     * Set only by the beat constructor; dropdown rows whose referFlag is 1 call it after a choice
     * when fromBeatOutlet is true.
     */
    private ApplySurveyClaimAdapter.BeatAddOutletCallBack beatAddOutletCallBack;

    /**
     * Plain constructor with no callbacks, so it suits lists without per_km_cost rows or
     * service-call dropdowns.
     */
    public ApplySurveyClaimAdapter(Activity context, List<SurveyClaimFields> list) {
        init(context, list);
    }

    /**
     * Beat-outlet constructor: init runs first, then the callback is stored and fromBeatOutlet is
     * switched on, which changes how dropdown answers are chosen.
     */
    public ApplySurveyClaimAdapter(Activity context, List<SurveyClaimFields> list, ApplySurveyClaimAdapter.BeatAddOutletCallBack callBack) {
        init(context, list);
        beatAddOutletCallBack = callBack;
        fromBeatOutlet = true;
    }

    /**
     * Claim constructor: stores the callback used for service-call dropdowns and for handing over
     * the kilometre EditText.
     */
    public ApplySurveyClaimAdapter(Activity context, List<SurveyClaimFields> list, ApplySurveyClaimAdapter.ClaimCallBack callBack) {
        init(context, list);
        this.claimCallBack = callBack;
    }

    /**
     * Hides the label when needText is empty; otherwise shows it and, when isMandatory is "1",
     * appends a red superscript asterisk, so "Amount" with "1" reads Amount*. Both strings are
     * compared with equals and so must not be null.
     */
    private static void setSuperscriptTextForValidation(TextView textView, String needText, String isMandatory) {
        if (needText.equals("")) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString spannableString = new SpannableString(needText);
            builder.append(spannableString);
            if (isMandatory.equals("1")) {
                String str = "*";
                SpannableString superscriptSpan = new SpannableString(str);
                superscriptSpan.setSpan(new SuperscriptSpan(), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                superscriptSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, superscriptSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(superscriptSpan);
            }
            textView.setText(builder, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Stores the list and host, and only for an ApplyClaimActivity host reads the task flag and
     * scans for the calculation field. Every field's type must be non-null because it is switched
     * on.
     */
    public void init(Activity context, List<SurveyClaimFields> list) {
        this.fieldList = list;
        this.activity = context;
        if (context instanceof ApplyClaimActivity) {
            if (((ApplyClaimActivity) context).fromTask)
                isClaimFromTask = true;
            // The scan keeps overwriting claimTypePosition, so the last matching field wins; for
            // types [header, per_km_cost, tax, claim_amount] it ends at 1.
            int position = 0;
            for (SurveyClaimFields fields : list) {
                String type = fields.getType();
                switch (type) {
                    case "per_km_cost":
                    case "per_day_cost":
                    case "bill_amount": {
                        claimTypePosition = position;
                        break;
                    }
                }
                position++;
            }
        }
    }

    @Override
    public SurveyViewHolder onCreateViewHolder(ViewGroup parent, final int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_apply_claim, parent, false);
        SurveyViewHolder surveyViewHolder = new SurveyViewHolder(view);
        return surveyViewHolder;
    }

    @Override
    public void onBindViewHolder(final SurveyViewHolder holder, final int position) {
        final SurveyClaimFields surveyClaimFields = fieldList.get(position);
        final String typeString = surveyClaimFields.getType();
        // Mandatory is turned into a string so setSuperscriptTextForValidation can compare it with
        // "1".
        setSuperscriptTextForValidation(holder.tv_title, surveyClaimFields.getTitle(), String.valueOf(surveyClaimFields.getMandatory()));
        // Must run before the switch, since each case only turns its own group on and relies on
        // the rest already being hidden.
        setViewGone(holder);
        // The text watcher of the previous bind is removed first, so watchers do not pile up on a
        // rebind and a recycled field does not write into another row's answer.
        if (holder.textWatcher != null) {
            holder.et_survey_edit.removeTextChangedListener(holder.textWatcher);
            holder.et_text_area.removeTextChangedListener(holder.textWatcher);
            holder.et_survey_validate.removeTextChangedListener(holder.textWatcher);
        }
        // Type strings are matched exactly; an unknown type falls to default and shows only the
        // title.
        switch (typeString) {
            case "header": {
                // A header row hides the whole input area and shows the placeholder as heading
                // text.
                holder.ll_sub_parent.setVisibility(View.GONE);
                holder.tv_heading.setVisibility(View.VISIBLE);
                holder.tv_heading.setText(surveyClaimFields.getPlaceholder());
                break;
            }
            case "text": {
                holder.et_survey_edit.setHint(surveyClaimFields.getPlaceholder());
                holder.et_survey_edit.setInputType(InputType.TYPE_CLASS_TEXT);
                // The answer is an Object, so toString is used; setting the text here runs before
                // the new watcher is added, so restoring it does not write the answer again.
                holder.et_survey_edit.setText(surveyClaimFields.getAnswer().toString());
                // An empty max means no length limit; otherwise the filter spec is built as "LEN_"
                // plus max, so max "50" gives "LEN_50".
                if (!surveyClaimFields.getMax().equals("")) {
                    holder.et_survey_edit.setFilters(InputUtils.setValidate("LEN_" + surveyClaimFields.getMax()));
                }
                // The new watcher is stored in holder.textWatcher in the same expression, which is
                // what lets the next bind remove it.
                holder.et_survey_edit.addTextChangedListener(holder.textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Reads the EditText instead of s and trims it, so trailing spaces stay on
                        // screen but are not stored in the answer.
                        surveyClaimFields.setAnswer("" + holder.et_survey_edit.getText().toString().trim());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                holder.et_survey_edit.setVisibility(View.VISIBLE);
                break;
            }
            case "alpha_number": {
                holder.et_survey_edit.setHint(surveyClaimFields.getPlaceholder());
                holder.et_survey_edit.setInputType(InputType.TYPE_CLASS_TEXT);
                holder.et_survey_edit.setText(surveyClaimFields.getAnswer().toString());
                if (!surveyClaimFields.getMax().equals("")) {
                    // Alphanumeric filter, combined with the length filter only when max is set.
                    holder.et_survey_edit.setFilters(InputUtils.setValidate(InputUtils.ALPHA_NUMERIC, "LEN_" + surveyClaimFields.getMax()));
                } else {
                    holder.et_survey_edit.setFilters(InputUtils.setValidate(InputUtils.ALPHA_NUMERIC));
                }
                holder.et_survey_edit.addTextChangedListener(holder.textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        surveyClaimFields.setAnswer("" + holder.et_survey_edit.getText().toString().trim());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                holder.et_survey_edit.setVisibility(View.VISIBLE);
                break;
            }
            case "alpha_number_space": {
                holder.et_survey_edit.setHint(surveyClaimFields.getPlaceholder());
                holder.et_survey_edit.setInputType(InputType.TYPE_CLASS_TEXT);
                holder.et_survey_edit.setText(surveyClaimFields.getAnswer().toString());
                if (!surveyClaimFields.getMax().equals("")) {
                    // Like alpha_number but the filter also allows spaces.
                    holder.et_survey_edit.setFilters(InputUtils.setValidate(InputUtils.ALPHA_NUMERIC_SPACE, "LEN_" + surveyClaimFields.getMax()));
                } else {
                    holder.et_survey_edit.setFilters(InputUtils.setValidate(InputUtils.ALPHA_NUMERIC_SPACE));
                }
                holder.et_survey_edit.addTextChangedListener(holder.textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        surveyClaimFields.setAnswer("" + holder.et_survey_edit.getText().toString().trim());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                holder.et_survey_edit.setVisibility(View.VISIBLE);
                break;
            }
            case "email": {
                holder.et_survey_edit.setHint(surveyClaimFields.getPlaceholder());
                // Email keyboard plus the EMAIL input filter, with an optional length limit.
                holder.et_survey_edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                holder.et_survey_edit.setText(surveyClaimFields.getAnswer().toString());
                if (!surveyClaimFields.getMax().equals("")) {
                    holder.et_survey_edit.setFilters(InputUtils.setValidate(InputUtils.EMAIL, "LEN_" + surveyClaimFields.getMax()));
                } else {
                    holder.et_survey_edit.setFilters(InputUtils.setValidate(InputUtils.EMAIL));
                }
                holder.et_survey_edit.addTextChangedListener(holder.textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        surveyClaimFields.setAnswer("" + holder.et_survey_edit.getText().toString().trim());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                holder.et_survey_edit.setVisibility(View.VISIBLE);
                break;
            }
            case "text_char": {
                // Leaves the EditText's current input type unchanged and applies the NAME filter,
                // with an optional length limit.
                holder.et_survey_edit.setHint(surveyClaimFields.getPlaceholder());
                holder.et_survey_edit.setText(surveyClaimFields.getAnswer().toString());
                if (!surveyClaimFields.getMax().equals("")) {
                    holder.et_survey_edit.setFilters(InputUtils.setValidate(InputUtils.NAME, "LEN_" + surveyClaimFields.getMax()));
                } else {
                    holder.et_survey_edit.setFilters(InputUtils.setValidate(InputUtils.NAME));
                }
                holder.et_survey_edit.addTextChangedListener(holder.textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        surveyClaimFields.setAnswer("" + holder.et_survey_edit.getText().toString().trim());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                holder.et_survey_edit.setVisibility(View.VISIBLE);
                break;
            }
            case "number": {
                holder.et_survey_edit.setHint(surveyClaimFields.getPlaceholder());
                holder.et_survey_edit.setInputType(InputType.TYPE_CLASS_NUMBER);
                holder.et_survey_edit.setText(surveyClaimFields.getAnswer().toString());
                if (!surveyClaimFields.getMax().equals("")) {
                    // Unlike the text cases, the stored answer is the raw text without trimming.
                    holder.et_survey_edit.setFilters(InputUtils.setValidate("LEN_" + surveyClaimFields.getMax()));
                }
                holder.et_survey_edit.addTextChangedListener(holder.textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        surveyClaimFields.setAnswer("" + holder.et_survey_edit.getText());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                holder.et_survey_edit.setVisibility(View.VISIBLE);
                break;
            }
            case "decimal_number": {
                holder.et_survey_edit.setHint(surveyClaimFields.getPlaceholder());
                // Decimal keyboard with no filter at all, even when max is set.
                holder.et_survey_edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                holder.et_survey_edit.setText(surveyClaimFields.getAnswer().toString());
                holder.et_survey_edit.addTextChangedListener(holder.textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        surveyClaimFields.setAnswer("" + holder.et_survey_edit.getText());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                holder.et_survey_edit.setVisibility(View.VISIBLE);
                break;
            }
            case "amount": {
                holder.et_survey_edit.setHint(surveyClaimFields.getPlaceholder());
                holder.et_survey_edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                holder.et_survey_edit.setText(surveyClaimFields.getAnswer().toString());
                // Max is only shown as a label here; nothing in this adapter stops a larger amount
                // from being typed.
                if (!surveyClaimFields.getMax().equals("")) {
                    holder.tv_max_amount.setVisibility(View.VISIBLE);
                    holder.tv_max_amount.setText("Max Amount : Rs." + surveyClaimFields.getMax());
                }
                holder.et_survey_edit.addTextChangedListener(holder.textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        surveyClaimFields.setAnswer("" + holder.et_survey_edit.getText());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                holder.et_survey_edit.setVisibility(View.VISIBLE);
                break;
            }
            case "date":
                // Single date: only the "from" view of the start/end block is shown, and the
                // answer is one year-month-day string.
                holder.ll_start_end.setVisibility(View.VISIBLE);
                holder.ll_start_end_to.setVisibility(View.GONE);
                holder.tv_start_end_desc.setVisibility(View.GONE);
                holder.tv_start_end_from_title.setVisibility(View.GONE);
                holder.tv_start_end_from.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.date_icon, 0);
                holder.tv_start_end_title.setText(surveyClaimFields.getPlaceholder());
                // A non-empty subtitle replaces the placeholder as the section title.
                if (!surveyClaimFields.getSubTitle().equals("")) {
                    holder.tv_start_end_title.setVisibility(View.VISIBLE);
                    holder.tv_start_end_title.setText(surveyClaimFields.getSubTitle());
                }
                if (!surveyClaimFields.getDescription().equals("")) {
                    holder.tv_start_end_desc.setVisibility(View.VISIBLE);
                    holder.tv_start_end_desc.setText(surveyClaimFields.getDescription());
                }
                holder.tv_start_end_from.setHint(activity.getString(R.string.select_date));
                // The stored answer is copied into fromDetails so other code that reads the from
                // side sees it; a value not in year-month-day form is logged and the view stays
                // blank.
                if (!surveyClaimFields.getAnswer().toString().equals("")) {
                    surveyClaimFields.setFromDetails(surveyClaimFields.getAnswer().toString());
                    try {
                        holder.tv_start_end_from.setText(sdf_show_date.format(sdf_sql.parse(surveyClaimFields.getFromDetails())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else if (isClaimFromTask) {
                    holder.tv_start_end_from.setText(NativeUtils.getCurrentDateFromFormat(sdf_show_date));
                    String str = NativeUtils.getCurrentDateFromFormat(sdf_sql);
                    surveyClaimFields.setFromDetails(str);
                    surveyClaimFields.setAnswer(str);
                }
                holder.tv_start_end_from.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clicks do nothing for task claims, so the prefilled date cannot be
                        // changed here.
                        if (!isClaimFromTask)
                            showDatePicker(holder.tv_start_end_from, holder.tv_start_end_to, surveyClaimFields, "from");
                    }
                });
                break;
            case "time":
                // Single time: the answer is one 24-hour time string, shown on a 12-hour clock.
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
                if (surveyClaimFields.getSubTitle().equals("")) {
                    holder.tv_start_end_title.setText(surveyClaimFields.getPlaceholder());
                }
                holder.tv_start_end_from.setHint(activity.getString(R.string.select_time));
                if (!surveyClaimFields.getAnswer().toString().equals("")) {
                    surveyClaimFields.setFromDetails(surveyClaimFields.getAnswer().toString());
                    try {
                        holder.tv_start_end_from.setText(sdf_show_time.format(sdf_time.parse(surveyClaimFields.getFromDetails())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                holder.tv_start_end_from.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Mode "from" stores the chosen time as answer and fromDetails.
                        showTimePicker(holder.tv_start_end_from, holder.tv_start_end_to, surveyClaimFields, "from");
                    }
                });
                break;
            case "fromtodate":
                // Date range: the answer is a List of [from, to] year-month-day strings, unpacked
                // into fromDetails and toDetails before display.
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
                if (!surveyClaimFields.getAnswer().toString().equals("")) {
                    List tempList = new ArrayList<>();
                    // A non-empty answer that is not a List leaves tempList empty, so the details
                    // keep whatever they held before.
                    if (surveyClaimFields.getAnswer() instanceof List) {
                        tempList = (List) surveyClaimFields.getAnswer();
                    }
                    if (tempList.size() > 0) {
                        surveyClaimFields.setFromDetails((String) tempList.get(0));
                    }
                    if (tempList.size() > 1) {
                        surveyClaimFields.setToDetails((String) tempList.get(1));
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
                holder.tv_start_end_from.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Mode "from_to" stores the start, clears the end and the answer, then
                        // opens the end-date picker once.
                        showDatePicker(holder.tv_start_end_from, holder.tv_start_end_to, surveyClaimFields, "from_to");
                    }
                });
                holder.tv_start_end_to.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The end date cannot be picked before a start date exists, because the
                        // end picker uses the start as its minimum.
                        if (surveyClaimFields.getFromDetails().equals("")) {
                            NativeUtils.commonHepAlert(activity, activity.getString(R.string.adp_sel_from_start_date), false);
                        } else {
                            showDatePicker(holder.tv_start_end_from, holder.tv_start_end_to, surveyClaimFields, "to");
                        }
                    }
                });
                break;
            case "fromtotime":
                // Time range: the List entries are full date-time strings; one that does not parse
                // is shown as raw text instead of a formatted time.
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
                if (!surveyClaimFields.getAnswer().toString().equals("")) {
                    List tempList = new ArrayList<>();
                    if (surveyClaimFields.getAnswer() instanceof List) {
                        tempList = (List) surveyClaimFields.getAnswer();
                    }
                    if (tempList.size() > 0) {
                        surveyClaimFields.setFromDetails((String) tempList.get(0));
                    }
                    if (tempList.size() > 1) {
                        surveyClaimFields.setToDetails((String) tempList.get(1));
                    }
                    if (!surveyClaimFields.getFromDetails().equals("")) {
                        try {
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
                        // Mode "from_to" stores the start with today's date, clears the end and
                        // answer, and chains the end-time picker.
                        showTimePicker(holder.tv_start_end_from, holder.tv_start_end_to, surveyClaimFields, "from_to");
                    }
                });
                holder.tv_start_end_to.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (surveyClaimFields.getFromDetails().equals("")) {
                            NativeUtils.commonHepAlert(activity, activity.getString(R.string.adp_sel_from_start_time), false);
                        } else {
                            // In "to" mode showTimePicker writes only to_field, so passing the end
                            // view as both text views has no effect on the start view.
                            showTimePicker(holder.tv_start_end_to, holder.tv_start_end_to, surveyClaimFields, "to");
                        }
                    }
                });
                break;
            case "text_area":
                // Multi-line text uses its own EditText with an optional length limit; the answer
                // is trimmed.
                holder.et_text_area.setHint(surveyClaimFields.getPlaceholder());
                holder.et_text_area.setText(surveyClaimFields.getAnswer().toString());
                if (!surveyClaimFields.getMax().equals("")) {
                    holder.et_text_area.setFilters(InputUtils.setValidate("LEN_" + surveyClaimFields.getMax()));
                }
                holder.et_text_area.addTextChangedListener(holder.textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        surveyClaimFields.setAnswer("" + holder.et_text_area.getText().toString().trim());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                holder.et_text_area.setVisibility(View.VISIBLE);
                break;
            case "dropdown":
            case "drop_down_single":
            case "tax":
                holder.tv_survey_spinner.setVisibility(View.VISIBLE);
                // A new list holding the same option objects, so setSelected below changes the
                // field's own values and a rebind restores the choice.
                final List sessionList = new ArrayList<>();
                sessionList.addAll(surveyClaimFields.getValues());
                holder.tv_survey_spinner.setHint(surveyClaimFields.getPlaceholder());
                // With serviceCallFlag 1 the answer is the option's idValue instead of its id.
                final boolean isServiceCall;
                if (surveyClaimFields.getServiceCallFlag() == 1) {
                    isServiceCall = true;
                } else {
                    isServiceCall = false;
                }
                // On bind, the first option flagged "1" supplies the shown name and the answer;
                // later flagged options are skipped.
                for (int i = 0; i < sessionList.size(); i++) {
                    if (((ListDialogResponse) sessionList.get(i)).getSelected().equals("1")) {
                        holder.tv_survey_spinner.setText("" + ((ListDialogResponse) sessionList.get(i)).getName());
                        if (isServiceCall) {
                            surveyClaimFields.setAnswer("" + ((ListDialogResponse) sessionList.get(i)).getIdValue());
                        } else {
                            surveyClaimFields.setAnswer("" + ((ListDialogResponse) sessionList.get(i)).getId());
                        }
                        break;
                    }
                }
                holder.tv_survey_spinner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ListDialog reports the chosen index, which indexes sessionList.
                        new ListDialog(activity, activity.getString(R.string.select), sessionList, new DialogCallBackClickListener() {
                            @Override
                            public void onSelect(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                holder.tv_survey_spinner.setText("" + ((ListDialogResponse) sessionList.get(which)).getName());
                                // Clears every flag before marking the chosen option, so exactly
                                // one option is selected afterwards.
                                for (Object value : sessionList) ((ListDialogResponse) value).setSelected("0");
                                ((ListDialogResponse) sessionList.get(which)).setSelected("1");
                                // The beat check comes first, so on beat screens serviceCallFlag
                                // is not consulted and the answer is the option id.
                                if (fromBeatOutlet) {
                                    surveyClaimFields.setAnswer("" + ((ListDialogResponse) sessionList.get(which)).getId());
                                    // With referFlag 1 the callback first gets the question id,
                                    // then is asked to call the refer URL with the field's input
                                    // key and the chosen id.
                                    if (surveyClaimFields.getReferFlag() == 1) {
                                        beatAddOutletCallBack.setQuestionId(surveyClaimFields.getQuestionId());
                                        beatAddOutletCallBack.callApi(surveyClaimFields.getReferUrl(), surveyClaimFields.getInputKey(), String.valueOf(((ListDialogResponse) sessionList.get(which)).getId()));
                                    }
                                } else if (surveyClaimFields.getServiceCallFlag() == 1) {
                                    surveyClaimFields.setAnswer("" + ((ListDialogResponse) sessionList.get(which)).getIdValue());
                                    // Service-call dropdowns pass the chosen idValue, the question
                                    // id and the calculation field's position to the claim
                                    // callback.
                                    claimCallBack.callDropDownMonthApi(((ListDialogResponse) sessionList.get(which)).getIdValue(), surveyClaimFields.getQuestionId(), claimTypePosition);
                                } else {
                                    surveyClaimFields.setAnswer("" + ((ListDialogResponse) sessionList.get(which)).getId());
                                }
                                // A tax choice changes the total, so it is recalculated and every
                                // row is rebound.
                                if (typeString.equals("tax"))
                                    calculateTotalAmount();
                            }
                        }).show();
                    }
                });
                break;
            case "radio":
                // The group listener is removed before rebuilding the buttons so the old listener
                // does not react to the rebuild.
                holder.rg_survey_modetravel_radiogroup.setOnCheckedChangeListener(null);
                holder.rg_survey_modetravel_radiogroup.removeAllViews();
                for (int countvalue = 0; countvalue < surveyClaimFields.getValues().size(); countvalue++) {
                    final ListDialogResponse data = surveyClaimFields.getValues().get(countvalue);
                    RadioButton rbn = new AppCompatRadioButton(activity);
                    // Each button id equals its index in values, so checkedId maps straight back
                    // to an option; the third option has id 2.
                    rbn.setId(countvalue);
                    // Width fills the parent; the height of 90 is in raw pixels, not dp.
                    rbn.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 90));
                    rbn.setButtonDrawable(R.drawable.radio_button_selector);
                    rbn.setText("   " + data.getName());
                    DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                    // dp are turned into pixels for the padding; at density 2.0, 5 dp gives 10 px
                    // and 10 dp gives 20 px.
                    final int dp5 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, metrics);
                    final int dp10 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, metrics);
                    rbn.setPadding(dp10, dp5, dp10, dp5);
                    // The gap between the button image and its text is 50 raw pixels.
                    rbn.setCompoundDrawablePadding(50);
                    // Options flagged "1" start checked, restoring an earlier choice.
                    if (surveyClaimFields.getValues().get(countvalue).getSelected().equals("1")) {
                        rbn.setChecked(true);
                    }
                    holder.rg_survey_modetravel_radiogroup.addView(rbn);
                }
                holder.rg_survey_modetravel_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        ((RadioButton) group.findViewById(checkedId)).setChecked(true);
                        // Clears every flag, marks the picked option and stores its id as the
                        // answer string.
                        for (ListDialogResponse value : surveyClaimFields.getValues()) value.setSelected("0");
                        surveyClaimFields.getValues().get(checkedId).setSelected("1");
                        fieldList.get(position).setAnswer("" + surveyClaimFields.getValues().get(checkedId).getId());
                    }
                });
                holder.rg_survey_modetravel_radiogroup.setVisibility(View.VISIBLE);
                break;
            case "checkbox":
                // Old check boxes are removed first so rebinding does not duplicate the options.
                holder.ll_survey_checkbox_linear.removeAllViews();
                for (int i = 0; i < surveyClaimFields.getValues().size(); i++) {
                    final ListDialogResponse data = surveyClaimFields.getValues().get(i);
                    CheckBox chp = new CheckBox(activity);
                    chp.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 90));
                    chp.setButtonDrawable(R.drawable.checkbox_button_selector);
                    chp.setText("   " + data.getName());
                    DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                    final int dp5 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, metrics);
                    final int dp10 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, metrics);
                    chp.setPadding(dp10, dp5, dp10, dp5);
                    chp.setCompoundDrawablePadding(dp10);
                    // The listener is attached before setChecked(true) below, so restoring a
                    // preselected option also rebuilds the answer during bind.
                    chp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                data.setSelected("1");
                            } else {
                                data.setSelected("0");
                            }
                            // The answer is rebuilt from every flagged option on each change; with
                            // option ids 4, 7 and 9 and the first and last checked it becomes
                            // ["4", "9"].
                            List list = new ArrayList();
                            for (int j = 0; j < surveyClaimFields.getValues().size(); j++) {
                                if (surveyClaimFields.getValues().get(j).getSelected().equals("1")) {
                                    list.add("" + surveyClaimFields.getValues().get(j).getId());
                                }
                            }
                            fieldList.get(position).setAnswer(list);
                        }
                    });
                    if (data.getSelected().equals("1")) {
                        chp.setChecked(true);
                    }
                    holder.ll_survey_checkbox_linear.addView(chp);
                }
                holder.ll_survey_checkbox_linear.setVisibility(View.VISIBLE);
                break;
            case "editable_text": {
                // Same handling as "text": plain text keyboard, optional length filter and a
                // trimmed answer.
                holder.et_survey_edit.setHint(surveyClaimFields.getPlaceholder());
                holder.et_survey_edit.setInputType(InputType.TYPE_CLASS_TEXT);
                holder.et_survey_edit.setText(surveyClaimFields.getAnswer().toString());
                if (!surveyClaimFields.getMax().equals("")) {
                    holder.et_survey_edit.setFilters(InputUtils.setValidate("LEN_" + surveyClaimFields.getMax()));
                }
                holder.et_survey_edit.addTextChangedListener(holder.textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        surveyClaimFields.setAnswer("" + holder.et_survey_edit.getText().toString().trim());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                holder.et_survey_edit.setVisibility(View.VISIBLE);
                break;
            }
            case "image":
            case "image_with_gallery":
            case "image_with_camera":
                // Single image: the answer is an image path or URL string; empty shows the
                // tap-to-add placeholder, otherwise the loaded image with a close button.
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
                if (fieldList.get(position).getAnswer().toString().equals("")) {
                    holder.ll_empty_profile_image.setVisibility(View.VISIBLE);
                    holder.rl_profile_image.setVisibility(View.GONE);
                    holder.ll_empty_profile_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The attachment type is set before handing over the row position so
                            // the host knows which picker to open; hosts outside these three
                            // classes get nothing.
                            if (activity instanceof ApplyClaimActivity) {
                                NativeUtils.setAttachmentType(typeString);
                                ((ApplyClaimActivity) activity).callIntentPicker(position);
                            } else if (activity instanceof SurveysActivity) {
                                NativeUtils.setAttachmentType(typeString);
                                ((SurveysActivity) activity).callIntentPicker(position);
                            } else if (activity instanceof BeatCustomSurvey) {
                                NativeUtils.setAttachmentType(typeString);
                                ((BeatCustomSurvey) activity).callIntentPicker(position);
                            }
                        }
                    });
                    holder.iv_profile_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clears the answer and rebinds only this row, which then shows the
                            // empty placeholder.
                            fieldList.get(position).setAnswer("");
                            notifyItemChanged(position);
                        }
                    });
                } else {
                    holder.ll_empty_profile_image.setVisibility(View.GONE);
                    holder.rl_profile_image.setVisibility(View.VISIBLE);
                    // Loads the stored answer string into the preview; tapping the preview starts
                    // the picker again to replace it.
                    ImageUtils.loadImage(activity, holder.iv_profile_image, fieldList.get(position).getAnswer().toString(), false, false);
                    holder.iv_profile_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (activity instanceof ApplyClaimActivity) {
                                NativeUtils.setAttachmentType(typeString);
                                ((ApplyClaimActivity) activity).callIntentPicker(position);
                            } else if (activity instanceof SurveysActivity) {
                                NativeUtils.setAttachmentType(typeString);
                                ((SurveysActivity) activity).callIntentPicker(position);
                            } else if (activity instanceof BeatCustomSurvey) {
                                NativeUtils.setAttachmentType(typeString);
                                ((BeatCustomSurvey) activity).callIntentPicker(position);
                            }
                        }
                    });
                    holder.iv_profile_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clearing here rebinds all rows rather than just this one.
                            fieldList.get(position).setAnswer("");
                            notifyDataSetChanged();
                        }
                    });
                }
                break;
            case "multiple_image_with_camera":
            case "multiple_image":
            case "multiple_image_with_gallery":
            case "pdf":
            case "attachment":
                // Multiple files: the answer is a List of names; an empty string or a list
                // printing as "[]" counts as nothing uploaded.
                holder.ll_attachment.setVisibility(View.VISIBLE);
                if (fieldList.get(position).getAnswer().toString().equals("") || fieldList.get(position).getAnswer().toString().equals("[]")) {
                    holder.ll_empty_upload.setVisibility(View.VISIBLE);
                    holder.rv_upload.setVisibility(View.GONE);
                    holder.ll_empty_upload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (activity instanceof ApplyClaimActivity) {
                                NativeUtils.setAttachmentType(typeString);
                                ((ApplyClaimActivity) activity).callIntentPicker(position);
                            } else if (activity instanceof SurveysActivity) {
                                NativeUtils.setAttachmentType(typeString);
                                ((SurveysActivity) activity).callIntentPicker(position);
                            } else if (activity instanceof BeatCustomSurvey) {
                                NativeUtils.setAttachmentType(typeString);
                                ((BeatCustomSurvey) activity).callIntentPicker(position);
                            }
                        }
                    });
                } else {
                    holder.ll_empty_upload.setVisibility(View.GONE);
                    holder.rv_upload.setVisibility(View.VISIBLE);
                    // A non-List answer leaves this list empty, so the upload strip shows no
                    // files.
                    List tempNames = new ArrayList<>();
                    if (surveyClaimFields.getAnswer() instanceof List) {
                        tempNames = (List) surveyClaimFields.getAnswer();
                    }
                    // The answer list itself gets an "EMPTY" marker at index 0, so ["a.jpg"]
                    // becomes ["EMPTY", "a.jpg"]; the check keeps a rebind from adding it twice.
                    if (tempNames.size() > 0 && !((String) tempNames.get(0)).equals("EMPTY")) {
                        tempNames.add(0, "EMPTY");
                    }
                    MyClaimUploadAdapter uploadAdapter;
                    // These three types pass their type to the upload adapter; the other two use
                    // the shorter constructor.
                    if (typeString.equals("multiple_image_with_camera") || typeString.equals("pdf") || typeString.equals("multiple_image_with_gallery")) {
                        uploadAdapter = new MyClaimUploadAdapter(activity, tempNames, position, true, typeString);
                    } else {
                        uploadAdapter = new MyClaimUploadAdapter(activity, tempNames, position, true);
                    }
                    holder.rv_upload.setAdapter(uploadAdapter);
                }
                break;
            case "gps_without_address":
            case "gps": {
                // GPS answer is a List of [location text, address]; the empty state asks the host
                // for a location, and BeatAddOutletQuestionList is handled here too.
                holder.ll_gps.setVisibility(View.VISIBLE);
                if (fieldList.get(position).getAnswer().toString().equals("")) {
                    holder.ll_empty_gps.setVisibility(View.VISIBLE);
                    holder.rl_gps_content.setVisibility(View.GONE);
                    holder.ll_empty_gps.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (activity instanceof ApplyClaimActivity) {
                                ((ApplyClaimActivity) activity).callGpsPicker(position);
                            } else if (activity instanceof SurveysActivity) {
                                ((SurveysActivity) activity).callGpsPicker(position);
                            } else if (activity instanceof BeatCustomSurvey) {
                                ((BeatCustomSurvey) activity).callGpsPicker(position);
                            } else if (activity instanceof BeatAddOutletQuestionList) {
                                ((BeatAddOutletQuestionList) activity).callGpsPicker(position);
                            }
                        }
                    });
                } else {

                    holder.ll_empty_gps.setVisibility(View.GONE);
                    holder.rl_gps_content.setVisibility(View.VISIBLE);
                    List gps_list = new ArrayList<>();
                    if (surveyClaimFields.getAnswer() instanceof List) {
                        gps_list = (List) surveyClaimFields.getAnswer();
                    }
                    if (gps_list.size() > 0) {
                        // The first entry is shown underlined through Html.fromHtml; tapping it
                        // asks the host to show the location.
                        holder.tv_gps_value.setText(Html.fromHtml("<u>" + (String) gps_list.get(0) + "</u>"));
                        holder.tv_gps_value.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (activity instanceof ApplyClaimActivity) {
                                    ((ApplyClaimActivity) activity).callGpsView(position);
                                } else if (activity instanceof SurveysActivity) {
                                    ((SurveysActivity) activity).callGpsView(position);
                                } else if (activity instanceof BeatCustomSurvey) {
                                    ((BeatCustomSurvey) activity).callGpsView(position);
                                } else if (activity instanceof BeatAddOutletQuestionList) {
                                    ((BeatAddOutletQuestionList) activity).callGpsView(position);
                                }
                            }
                        });
                    }
                    // The address line appears only when a second non-empty entry exists, so
                    // gps_without_address answers with one entry hide it.
                    if (gps_list.size() > 1 && !((String) gps_list.get(1)).equals("")) {
                        holder.tv_gps_address.setVisibility(View.VISIBLE);
                        holder.tv_gps_address.setText((String) gps_list.get(1));
                    } else {
                        holder.tv_gps_address.setVisibility(View.GONE);
                    }
                    holder.iv_gps_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            fieldList.get(position).setAnswer("");
                            notifyDataSetChanged();
                        }
                    });
                }
                break;
            }
            case "barcode":
                // The Object answer equals "" only when it is the empty String; any other answer
                // shows the scanned text with a close button.
                if (surveyClaimFields.getAnswer().equals("")) {
                    holder.ll_dummy_QRScanner.setVisibility(View.VISIBLE);
                    holder.rl_scanner_content.setVisibility(View.GONE);
                    if (!surveyClaimFields.getDescription().equals("")) {
                        holder.tv_scanner_desc.setVisibility(View.VISIBLE);
                        holder.tv_scanner_desc.setText(surveyClaimFields.getDescription());
                    }
                    holder.ll_dummy_QRScanner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (activity instanceof ApplyClaimActivity) {
                                ((ApplyClaimActivity) activity).callBarcode(position);
                            } else if (activity instanceof SurveysActivity) {
                                ((SurveysActivity) activity).callBarcode(position);
                            } else if (activity instanceof BeatCustomSurvey) {
                                ((BeatCustomSurvey) activity).callBarcode(position);
                            }
                        }
                    });
                } else {
                    holder.ll_dummy_QRScanner.setVisibility(View.GONE);
                    holder.rl_scanner_content.setVisibility(View.VISIBLE);
                    holder.tv_scanner_details.setText(surveyClaimFields.getAnswer().toString());
                    holder.iv_scanner_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            fieldList.get(position).setAnswer("");
                            notifyDataSetChanged();
                        }
                    });
                }
                break;
            case "signature":
                // Signature answer is an image path or URL; empty shows the placeholder that asks
                // the host to capture one.
                if (surveyClaimFields.getAnswer().equals("")) {
                    holder.ll_dummy_signature.setVisibility(View.VISIBLE);
                    holder.rl_signature_content.setVisibility(View.GONE);
                    if (!surveyClaimFields.getDescription().equals("")) {
                        holder.tv_signature_desc.setVisibility(View.VISIBLE);
                        holder.tv_signature_desc.setText(surveyClaimFields.getDescription());
                    }
                    holder.ll_dummy_signature.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (activity instanceof ApplyClaimActivity) {
                                ((ApplyClaimActivity) activity).callSignature(position);
                            } else if (activity instanceof SurveysActivity) {
                                ((SurveysActivity) activity).callSignature(position);
                            } else if (activity instanceof BeatCustomSurvey) {
                                ((BeatCustomSurvey) activity).callSignature(position);
                            }
                        }
                    });
                } else {
                    holder.ll_dummy_signature.setVisibility(View.GONE);
                    holder.rl_signature_content.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(activity, holder.iv_signature, surveyClaimFields.getAnswer().toString(), false, false);
                    holder.iv_signature_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            fieldList.get(position).setAnswer("");
                            notifyDataSetChanged();
                        }
                    });
                }
                break;
            case "rating":
                // Max sets both the star count and the bar maximum, defaulting to 5; a max or
                // answer that is not a whole number makes parseInt throw.
                holder.ll_rating.setVisibility(View.VISIBLE);
                if (!fieldList.get(position).getMax().equals("")) {
                    holder.rb_rating.setNumStars(Integer.parseInt(fieldList.get(position).getMax()));
                    holder.rb_rating.setMax(Integer.parseInt(fieldList.get(position).getMax()));
                } else {
                    holder.rb_rating.setNumStars(5);
                    holder.rb_rating.setMax(5);
                }
                if (fieldList.get(position).getDescription().equals("")) {
                    holder.tv_rating_desc.setVisibility(View.GONE);
                } else {
                    holder.tv_rating_desc.setVisibility(View.VISIBLE);
                    holder.tv_rating_desc.setText(fieldList.get(position).getDescription());
                }
                if (!fieldList.get(position).getAnswer().toString().equals("")) {
                    holder.rb_rating.setRating(Integer.parseInt(fieldList.get(position).getAnswer().toString()));
                }
                holder.rb_rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                        // The rating is cut to a whole number, so 3.5 is stored as "3".
                        fieldList.get(position).setAnswer(String.valueOf((int) ratingBar.getRating()));
                    }
                });
                break;
            case "fromtodatetime":
                // Date-time range shown as four views: start date, start time, end date and end
                // time.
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
                // Answer is a List of two "date time" strings; the first splits into fromDetails
                // (date) and toDetails (time), the second into fromEndDetails and toEndDetails.
                if (!surveyClaimFields.getAnswer().equals("")) {
                    List tempList = new ArrayList<>();
                    if (surveyClaimFields.getAnswer() instanceof List) {
                        tempList = (List) surveyClaimFields.getAnswer();
                    }
                    // Only a list with both entries is unpacked; a single entry leaves the details
                    // as they were.
                    if (tempList.size() > 1) {
                        String[] from_start = ((String) tempList.get(0)).split(" ");
                        // A part without a space fills only the date half; more than one space
                        // fills neither.
                        if (from_start.length == 2) {
                            surveyClaimFields.setFromDetails(from_start[0]);
                            surveyClaimFields.setToDetails(from_start[1]);
                        } else if (from_start.length < 2) {
                            surveyClaimFields.setFromDetails(from_start[0]);
                        }
                        String[] from_end = ((String) tempList.get(1)).split(" ");
                        if (from_end.length == 2) {
                            surveyClaimFields.setFromEndDetails(from_end[0]);
                            surveyClaimFields.setToEndDetails(from_end[1]);
                        } else if (from_end.length < 2) {
                            surveyClaimFields.setFromEndDetails(from_end[0]);
                        }
                    }
                    // Details are shown in their stored forms, not reformatted; start time shows
                    // once a start date exists, and both end views once a start time exists.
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
                holder.tv_from_start_end_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Picking the start date clears the start time and both end values, then
                        // opens the start-time picker.
                        showDatePicker(holder.tv_from_start_end_date, holder.tv_from_start_end_time, holder.tv_to_start_end_date, holder.tv_to_start_end_time, surveyClaimFields, "start_from");
                    }
                });
                holder.tv_from_start_end_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Start time needs a start date first.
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
                        // The end date needs the full start, because its picker uses it as the
                        // minimum.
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
                        // The end time needs an end date, which it combines with the chosen time
                        // before comparing.
                        if (surveyClaimFields.getFromEndDetails().equals("")) {
                            NativeUtils.commonHepAlert(activity, activity.getString(R.string.adp_sel_to_date), false);
                        } else {
                            showTimePicker(holder.tv_from_start_end_date, holder.tv_from_start_end_time, holder.tv_to_start_end_date, holder.tv_to_start_end_time, surveyClaimFields, "start_to");
                        }
                    }
                });
                break;
            case "audio":
                // Audio recording is only offered on BeatCustomSurvey and SurveysActivity hosts;
                // other hosts ignore the taps.
                holder.ll_audio.setVisibility(View.VISIBLE);
                if (fieldList.get(position).getAnswer().toString().equals("")) {
                    holder.ll_empty_audio.setVisibility(View.VISIBLE);
                    holder.ll_audio_uploaded.setVisibility(View.GONE);
                    holder.tv_text_audio.setText(activity.getString(R.string.act_tap_here_record_audio));
                    holder.ll_empty_audio.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (activity instanceof BeatCustomSurvey) {
                                ((BeatCustomSurvey) activity).callRecordAudio(position);
                            } else if (activity instanceof SurveysActivity) {
                                ((SurveysActivity) activity).callRecordAudio(position);
                            }
                        }
                    });
                } else {
                    holder.ll_audio_uploaded.setVisibility(View.VISIBLE);
                    holder.ll_empty_audio.setVisibility(View.GONE);
                    // The play button also calls callRecordAudio with the row position; what
                    // happens next is up to the host.
                    holder.iv_start_play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (activity instanceof BeatCustomSurvey) {
                                ((BeatCustomSurvey) activity).callRecordAudio(position);
                            } else if (activity instanceof SurveysActivity) {
                                ((SurveysActivity) activity).callRecordAudio(position);
                            }
                        }
                    });
                    holder.iv_audio_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            surveyClaimFields.setAnswer("");
                            notifyDataSetChanged();
                        }
                    });
                    // Returning true consumes every touch, so the seek bar cannot be dragged by
                    // the user.
                    holder.seek_bar.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                }
                break;
            case "per_km_cost": {
                // Per-km claim: the rate comes from max and is shown read-only, the distance is
                // typed, and the answer is the distance; calculationLogic multiplies the two.
                holder.ll_claims_apply.setVisibility(View.VISIBLE);
                holder.ll_per_km_cost.setVisibility(View.VISIBLE);
                // The row title is hidden because this block has its own mandatory labels.
                setSuperscriptTextForValidation(holder.tv_title, "", "");
                setSuperscriptTextForValidation(holder.tv_per_km_text, "Per km cost", "1");
                setSuperscriptTextForValidation(holder.tv_total_km_travelled_text, "Total km traveled", "1");
                if (!surveyClaimFields.getMax().equals("")) {
                    // The max-amount label is hidden only when a max is set; otherwise its
                    // visibility is left as it was.
                    holder.tv_claim_max_amount.setVisibility(View.GONE);
                }
                // The host receives the distance EditText directly, so it can read or fill it.
                claimCallBack.setView(holder.et_total_km_travelled);
                // Disabled 1 locks the distance field and gives it the disabled background.
                if (surveyClaimFields.getDisabled() == 1) {
                    holder.et_total_km_travelled.setEnabled(false);
                    holder.et_total_km_travelled.setClickable(false);
                    holder.et_total_km_travelled.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_corner_stroke_disabled));
                } else {
                    holder.et_total_km_travelled.setEnabled(true);
                    holder.et_total_km_travelled.setClickable(true);
                    holder.et_total_km_travelled.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_corner_stroke_divider_trans));
                }
                holder.et_per_km_cost.setText(surveyClaimFields.getMax());
                holder.et_per_km_cost.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_corner_stroke_disabled));
                try {
                    // A max that is not a number gives a rate of 0, so the total is 0 whatever
                    // distance is typed.
                    perKmDayBillCost = Double.valueOf(surveyClaimFields.getMax());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    perKmDayBillCost = 0.00;
                }
                // The previous bind's watcher is removed so only one watcher updates this field.
                if (holder.kmWatcher != null) {
                    holder.et_total_km_travelled.removeTextChangedListener(holder.kmWatcher);
                }
                holder.kmWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        double total_km_travelled = 0;
                        try {
                            // The answer becomes the parsed distance as a double string; "25" is
                            // stored as "25.0". Empty or non-numeric text stores "0.0".
                            total_km_travelled = Double.valueOf(s.toString());
                            surveyClaimFields.setAnswer("" + total_km_travelled);
                        } catch (NumberFormatException e) {
                            surveyClaimFields.setAnswer("0.0");
                            e.printStackTrace();
                        }

                        // Recalculation rebinds all rows; binding never calls setText on the
                        // distance field, so this watcher is not fired again by that rebind. With
                        // rate 8 and distance 25 the total is 200.
                        calculateTotalAmount();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };
                holder.et_total_km_travelled.addTextChangedListener(holder.kmWatcher);
                break;
            }
            case "per_day_cost":
                // Per-day claim: the rate comes from max, the days from an inclusive date range,
                // and the answer is the day count.
                holder.ll_claims_apply.setVisibility(View.VISIBLE);
                holder.ll_per_day_cost.setVisibility(View.VISIBLE);
                setSuperscriptTextForValidation(holder.tv_title, "", "");
                // Empty text hides this label.
                setSuperscriptTextForValidation(holder.tv_per_day_text, "", "1");
                setSuperscriptTextForValidation(holder.tv_day_startend_text, "Select the start & end days", "1");
                setSuperscriptTextForValidation(holder.tv_total_days_travelled_text, "Total days traveled", "1");
                if (!surveyClaimFields.getMax().equals("")) {
                    holder.tv_claim_max_amount.setVisibility(View.GONE);
                }
                holder.tv_start_claims_from.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.date_icon, 0);
                holder.tv_start_claims_to.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.date_icon, 0);
                // Shows the adapter-wide day count from the last computation.
                holder.et_total_days_travelled.setText(String.valueOf(daysdifference));
                // The per-day cost field is hidden but still receives max as its text.
                holder.et_per_day_cost.setVisibility(View.GONE);
                holder.et_per_day_cost.setText(surveyClaimFields.getMax());
                try {
                    perKmDayBillCost = Double.valueOf(surveyClaimFields.getMax());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    perKmDayBillCost = 0.00;
                }
                holder.tv_start_claims_from.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Mode "from_to" stores the start, clears the end and answer, then opens
                        // the end picker once.
                        showDatePicker(holder.tv_start_claims_from, holder.tv_start_claims_to, surveyClaimFields, "from_to");
                    }
                });
                holder.tv_start_claims_to.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (surveyClaimFields.getFromDetails().equals("")) {
                            NativeUtils.commonHepAlert(activity, activity.getString(R.string.adp_sel_from_start_date), false);
                        } else {
                            // show() returns at once, so the lines after it use the dates stored
                            // before this pick; the picker's own "to" branch recalculates once the
                            // user sets a date.
                            showDatePicker(holder.tv_start_claims_from, holder.tv_start_claims_to, surveyClaimFields, "to");
                            if (!surveyClaimFields.getFromDetails().equals("") && !surveyClaimFields.getToDetails().equals("")) {
                                daysdifference = calculateDaysDifference(surveyClaimFields.getFromDetails(), surveyClaimFields.getToDetails());
                            }
                            int total_days_travelled = 0;
                            try {
                                // Assigning an int cannot throw, so the catch never runs; the
                                // answer is the count as a plain integer string here.
                                total_days_travelled = daysdifference;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            surveyClaimFields.setAnswer(String.valueOf(total_days_travelled));
                            holder.et_total_days_travelled.setText(String.valueOf(total_days_travelled));
                            calculateTotalAmount();
                        }
                    }
                });
                break;
            case "bill_amount": {
                // Bill claim: the typed amount is both the answer and perKmDayBillCost, and
                // calculationLogic uses the answer as the base amount.
                holder.ll_claims_apply.setVisibility(View.VISIBLE);
                holder.ll_bill_amount.setVisibility(View.VISIBLE);
                // The max is shown as a label, and the watcher below also clamps the typed value
                // to it.
                if (!surveyClaimFields.getMax().equals("")) {
                    holder.tv_claim_max_amount.setVisibility(View.VISIBLE);
                    holder.tv_claim_max_amount.setText("Max bill Amount : Rs." + surveyClaimFields.getMax());
                }
                // The previous bind's watcher is removed so only one watcher updates this field.
                if (holder.billWatcher != null) {
                    holder.et_bill_amount.removeTextChangedListener(holder.billWatcher);
                }
                holder.billWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        double bill_cost = 0;
                        try {
                            // The chained assignment sets the shared amount and the local value
                            // together; "120" stores "120.0".
                            bill_cost = perKmDayBillCost = Double.valueOf(s.toString());
                            surveyClaimFields.setAnswer("" + bill_cost);
                        } catch (NumberFormatException e) {
                            surveyClaimFields.setAnswer("0.0");
                            perKmDayBillCost = 0.00;
                            e.printStackTrace();
                        }

                        calculateTotalAmount();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Clamp the entered amount to the configured maximum, if any
                        if (!surveyClaimFields.getMax().equals("") && perKmDayBillCost > Double.valueOf(surveyClaimFields.getMax())) {
                            holder.et_per_day_cost.removeTextChangedListener(this);
                            // Replacing the text fires this watcher again; that pass sets the
                            // amount equal to max, so the clamp check is false and the cycle ends.
                            // With max 1000, typing 1500 leaves 1000.
                            s.replace(0, s.toString().length(), surveyClaimFields.getMax());
                            holder.et_per_day_cost.addTextChangedListener(this);
                            perKmDayBillCost = Double.valueOf(surveyClaimFields.getMax());
                            calculateTotalAmount();
                        }
                    }
                };
                holder.et_bill_amount.addTextChangedListener(holder.billWatcher);
                break;
            }
            case "claim_amount":
                // Shows the total that calculationLogic wrote into this field's answer; no total
                // yet shows 0.
                holder.ll_claims_apply.setVisibility(View.VISIBLE);
                holder.ll_total_claim_amount.setVisibility(View.VISIBLE);
                // The row title is hidden because the total block has its own label.
                setSuperscriptTextForValidation(holder.tv_title, "", "");
                if (surveyClaimFields.getAnswer().equals("")) {
                    holder.tv_total_claim_amount.setText("INR. 0");
                } else {
                    holder.tv_total_claim_amount.setText("INR. " + surveyClaimFields.getAnswer().toString());
                }
                break;
            case "datetime":
            case "date_time":
                // Single date and time: only the start pair is shown, and the answer is one
                // date-time string split into fromDetails (date) and toDetails (time).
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

                if (!surveyClaimFields.getAnswer().toString().equals("")) {
                    try {
                        // Each half is parsed separately; an answer not in date-time form is
                        // logged and leaves that half unchanged.
                        surveyClaimFields.setFromDetails(sdf_sql.format(sdf_date_time.parse(surveyClaimFields.getAnswer().toString())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        surveyClaimFields.setToDetails(sdf_time.format(sdf_date_time.parse(surveyClaimFields.getAnswer().toString())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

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
                holder.tv_from_start_end_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Mode "date_time" stores the date, clears the time and answer, and opens
                        // the time picker once.
                        showDatePicker(holder.tv_from_start_end_date, holder.tv_from_start_end_time, surveyClaimFields, "date_time");
                    }
                });
                holder.tv_from_start_end_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The time needs a date first because the answer joins the two.
                        if (surveyClaimFields.getFromDetails().equals("")) {
                            NativeUtils.commonHepAlert(activity, activity.getString(R.string.adp_sel_date), false);
                        } else {
                            showTimePicker(holder.tv_from_start_end_date, holder.tv_from_start_end_time, surveyClaimFields, "date_time_to");
                        }
                    }
                });
                break;
            case "phone_number_validate":
                // Phone number with OTP check: a validated field shows Verified; otherwise tapping
                // asks SurveysActivity for an OTP dialog, and other hosts ignore it.
                holder.ll_validate.setVisibility(View.VISIBLE);
                holder.et_survey_validate.setHint(surveyClaimFields.getPlaceholder());
                holder.et_survey_validate.setInputType(InputType.TYPE_CLASS_NUMBER);
                holder.et_survey_validate.setText(surveyClaimFields.getAnswer().toString());
                if (surveyClaimFields.getValidated()) {
                    holder.tv_validate.setText("Verified");
                    // Fixed colours mark the verified and unverified states.
                    holder.tv_validate.setTextColor(Color.parseColor("#39b449"));
                } else {
                    holder.tv_validate.setTextColor(Color.parseColor("#3d85f9"));
                    // Empty description hides the hint line.
                    if (!surveyClaimFields.getDescription().equals("")) {
                        holder.tv_validate_desc.setText(surveyClaimFields.getDescription());
                    } else {
                        holder.tv_validate_desc.setVisibility(View.GONE);
                    }
                    holder.tv_validate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (activity instanceof SurveysActivity) {
                                if (!surveyClaimFields.getValidated())
                                    ((SurveysActivity) activity).callOtpDialog(position, "PHONE_NUMBER");
                            }
                        }
                    });
                }
                // Stored in holder.textWatcher so the next bind removes it from
                // et_survey_validate.
                holder.et_survey_validate.addTextChangedListener(holder.textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        surveyClaimFields.setAnswer("" + holder.et_survey_validate.getText().toString().trim());
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                break;
            case "email_validate":
                // Same flow as the phone check with an email keyboard and the EMAIL OTP kind.
                holder.ll_validate.setVisibility(View.VISIBLE);
                holder.et_survey_validate.setHint(surveyClaimFields.getPlaceholder());
                holder.et_survey_validate.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                holder.et_survey_validate.setText(surveyClaimFields.getAnswer().toString());
                if (surveyClaimFields.getValidated()) {
                    holder.tv_validate.setText("Verified");
                    holder.tv_validate.setTextColor(Color.parseColor("#39b449"));
                } else {
                    holder.tv_validate.setTextColor(Color.parseColor("#3d85f9"));
                    if (!surveyClaimFields.getDescription().equals("")) {
                        holder.tv_validate_desc.setText(surveyClaimFields.getDescription());
                    } else {
                        holder.tv_validate_desc.setVisibility(View.GONE);
                    }
                    holder.tv_validate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (activity instanceof SurveysActivity) {
                                if (!surveyClaimFields.getValidated())
                                    ((SurveysActivity) activity).callOtpDialog(position, "EMAIL");
                            }
                        }
                    });
                }
                holder.et_survey_validate.addTextChangedListener(holder.textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        surveyClaimFields.setAnswer("" + holder.et_survey_validate.getText().toString().trim());
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                break;
            case "VideoRecoder":
                // Starts the video capture screen with the built configuration and an empty output
                // name, expecting the result under the host's video request code.
                holder.btn_capturevideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {

                        final CaptureConfiguration captureConfiguration = createCaptureConfiguration();
                        final String outputFilename = "";
                        final Intent captureVideoIntent = new Intent(activity, VideoCaptureActivity.class);
                        captureVideoIntent.putExtra("com.jmolsmobile.extracaptureconfiguration", captureConfiguration);
                        captureVideoIntent.putExtra("com.jmolsmobile.extraoutputfilename", outputFilename);
                        // The video and audio request codes must match what the host
                        // activity handles in onActivityResult.
                        activity.startActivityForResult(captureVideoIntent, ApplyClaimActivity.VIDEO_RECODER);

                    }
                });
                holder.thumbnailIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The thumbnail tap starts the audio recorder under the host's audio
                        // request code.
                        Intent audio = new Intent(activity, AudioRecoderActivity.class);
                        activity.startActivityForResult(audio, ApplyClaimActivity.AUDIO_RECODER);
                    }
                });
                break;
            default:
                break;
        }

        // A hidden field gets zero-size layout params as well as GONE so it takes no space in the
        // list.
        if (surveyClaimFields.isHideNeeded()) {
            holder.itemView.setVisibility(View.GONE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        } else {
            // Visible rows get normal size back, since this holder may have been collapsed by an
            // earlier bind.
            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Counts days from one year-month-day date to another, both ends included: the same day gives
     * 1, and the 5th to the 7th gives 2 + 1 = 3. A date that does not parse returns 0.
     */
    private int calculateDaysDifference(String from, String to) {
        Calendar startDate = new GregorianCalendar();
        Calendar endDate = new GregorianCalendar();
        long diff = 0;

        try {
            startDate.setTime(sdf_sql.parse(from));
            endDate.setTime(sdf_sql.parse(to));

            // Millisecond difference divided by one day, truncated by long division.
            diff = (endDate.getTime().getTime() -
                    startDate.getTime().getTime()) / (24 * 1000 * 60 * 60);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }

        return ((int) diff + 1);
    }

    /**
     * Runs only when a calculation field exists, then rebinds every row so the claim_amount row
     * shows the new total.
     */
    private void calculateTotalAmount() {
        if (claimTypePosition != -1) {
            calculationLogic();
            notifyDataSetChanged();
        }
    }

    /**
     * Base amount is rate times answer for per-km and per-day fields, or the answer itself for a
     * bill; each chosen tax rate is applied to that base and the sum is rounded to two decimals.
     * Rate 8, distance 25 and an 18% tax give 200 + 36 = 236.0.
     */
    private void calculationLogic() {
        long total = 0;
        double actual_value = 0;
        try {
            SurveyClaimFields field = fieldList.get(claimTypePosition);
            // An empty answer leaves the base at 0.
            if (!field.getAnswer().toString().equals("")) {
                if (field.getType().equals("per_km_cost") || field.getType().equals("per_day_cost")) {
                    actual_value = perKmDayBillCost * Double.valueOf(field.getAnswer().toString());
                } else {
                    actual_value = Double.valueOf(field.getAnswer().toString());
                }
            }
            // Each tax is applied to the base amount; the last matched rate carries over to later tax fields
            double tax = 0;
            double tax_amount = 0;
            for (SurveyClaimFields fields : fieldList) {
                List tax_list = new ArrayList<>();
                if (fields.getType().equals("tax")) {
                    if (!fields.getAnswer().toString().equals("")) {
                        tax_list.addAll(fields.getValues());
                        for (ListDialogResponse response : (List<ListDialogResponse>) tax_list) {
                            // The answer is parsed as an Integer and compared with each option's
                            // id, and the option's name is read as the tax percentage.
                            if (response.getId().equals(Integer.valueOf(fields.getAnswer().toString()))) {
                                tax = Double.valueOf(response.getName());
                            }
                        }
                        tax_amount += (tax / 100) * actual_value;
                    }
                }
            }
            // Rounds to whole hundredths as a long: 123.456 becomes 12346.
            total = Math.round((actual_value + tax_amount) * 100);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }

        actual_value = total;
        try {
            // Converts back from hundredths; 12346 becomes 123.46, which is written to every
            // claim_amount field.
            actual_value = actual_value / 100.00;
            for (SurveyClaimFields fields : fieldList) {
                if (fields.getType().equals("claim_amount")) {
                    fields.setAnswer(String.valueOf(actual_value));
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the listed groups are reset; others keep the visibility the layout or an earlier bind
     * of this same position gave them.
     */
    private void setViewGone(SurveyViewHolder holder) {
        holder.rg_survey_modetravel_radiogroup.setVisibility(View.GONE);
        holder.et_survey_edit.setVisibility(View.GONE);
        holder.et_text_area.setVisibility(View.GONE);
        holder.ll_survey_checkbox_linear.setVisibility(View.GONE);
        holder.tv_survey_spinner.setVisibility(View.GONE);
        holder.ll_attachment.setVisibility(View.GONE);
        holder.ll_profile.setVisibility(View.GONE);
        holder.ll_gps.setVisibility(View.GONE);
        holder.ll_rating.setVisibility(View.GONE);
        holder.ll_start_end.setVisibility(View.GONE);
        holder.ll_ft_start_end.setVisibility(View.GONE);
        holder.ll_dummy_QRScanner.setVisibility(View.GONE);
        holder.rl_scanner_content.setVisibility(View.GONE);
        holder.ll_audio.setVisibility(View.GONE);
        holder.ll_dummy_signature.setVisibility(View.GONE);
        holder.rl_signature_content.setVisibility(View.GONE);
        holder.ll_validate.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // One row per field, including header and hidden fields.
        return fieldList.size();
    }

    /**
     * Date picker for the single, range, per-day and date-time rows. Modes: "from" (single date),
     * "from_to" (start, then chains "to"), "to" (end), and "date_time" (date, then chains a time).
     * Opens on today, or on the start date in "to" mode.
     */
    private void showDatePicker(final TextView from_field, TextView to_field, final SurveyClaimFields question, final String type) {
        final Calendar calendarFrom = Calendar.getInstance();
        final Calendar calendarOutput = Calendar.getInstance();
        // Its day, month and year are overwritten when a date is set, and only the date part is
        // formatted.
        calendarOutput.set(Calendar.DAY_OF_MONTH, 0);
        calendarOutput.set(Calendar.MONTH, 0);
        calendarOutput.set(Calendar.YEAR, 0);
        calendarOutput.set(Calendar.HOUR_OF_DAY, 0);
        calendarOutput.set(Calendar.HOUR, 0);
        calendarOutput.set(Calendar.MINUTE, 0);
        calendarOutput.set(Calendar.SECOND, 0);
        // In "to" mode the picker opens on the stored start date; a start that does not parse
        // leaves today.
        if (type.equals("to") && !question.getFromDetails().equals("")) {
            try {
                calendarFrom.setTime(sdf_sql.parse(question.getFromDetails()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            // Held by this listener instance, so the follow-up picker opens at most once per
            // dialog even if onDateSet is called again.
            boolean one_time_click = true;
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Acts only while the picker view is shown.
                if (view.isShown()) {
                    calendarOutput.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    calendarOutput.set(Calendar.MONTH, monthOfYear);
                    calendarOutput.set(Calendar.YEAR, year);
                    String date = "";
                    try {
                        date = sdf_sql.format(calendarOutput.getTime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Clears the end value and the answer so an old end cannot outlive a new
                    // start; the answer stays empty until an end is chosen.
                    if (type.equals("from_to")) {
                        question.setFromDetails(date);
                        try {
                            from_field.setText(sdf_show_date.format(sdf_sql.parse(date)));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        question.setToDetails("");
                        to_field.setText("");
                        question.setAnswer("");

                        if(one_time_click) {
                            one_time_click = false;
                            showDatePicker(from_field, to_field, question, "to");
                        }
                    } else if (type.equals("to")) {
                        question.setToDetails(date);
                        try {
                            to_field.setText(sdf_show_date.format(sdf_sql.parse(date)));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Per-day rows store the day count as a double string ("3.0") and
                        // recalculate the total; other rows store the List [from, to].
                        if (question.getType().equals("per_day_cost")) {
                            try {
                                daysdifference = calculateDaysDifference(question.getFromDetails(), question.getToDetails());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            double total_amount = 0;
                            try {
                                total_amount = daysdifference;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            question.setAnswer(String.valueOf(total_amount));
                            calculateTotalAmount();
                        } else {
                            List list = new ArrayList();
                            list.add(question.getFromDetails());
                            list.add(question.getToDetails());
                            question.setAnswer(list);
                        }
                    } else if (type.equals("from")) {
                        // A single date is stored as both fromDetails and answer in year-month-day
                        // form.
                        question.setFromDetails(date);
                        question.setAnswer(date);
                        try {
                            from_field.setText(sdf_show_date.format(sdf_sql.parse(date)));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else if (type.equals("date_time")) {
                        // Clears the time and answer; the chained time picker later joins date and
                        // time into the answer.
                        question.setFromDetails(date);
                        try {
                            from_field.setText(sdf_show_date.format(sdf_sql.parse(date)));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        question.setToDetails("");
                        to_field.setText("");
                        question.setAnswer("");
                        if(one_time_click) {
                            one_time_click = false;
                            showTimePicker(from_field, to_field, question, "date_time_to");
                        }
                    }
                }
            }
        }, calendarFrom.get(Calendar.YEAR), calendarFrom.get(Calendar.MONTH), calendarFrom.get(Calendar.DAY_OF_MONTH));
        // Field min and max are read as year-month-day dates; a value that does not parse, such as
        // a per-day rate in max, sets no limit.
        if (!question.getMin().equals("")) {
            try {
                datePickerDialog.getDatePicker().setMinDate(sdf_sql.parse(question.getMin()).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (!question.getMax().equals("")) {
            try {
                datePickerDialog.getDatePicker().setMaxDate(sdf_sql.parse(question.getMax()).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // In "to" mode the start date replaces any field minimum, so the end cannot precede the
        // start.
        if (type.equals("to") && !question.getFromDetails().equals("")) {
            datePickerDialog.getDatePicker().setMinDate(calendarFrom.getTimeInMillis());
        }
        datePickerDialog.show();
    }

    /**
     * Time picker for the single, range and date-time rows. Modes: "from" (single time), "from_to"
     * (start, then chains "to"), "to" (end, must be later than the start), and "date_time_to"
     * (time joined to an already chosen date). Opens on the current time, or on the start time in
     * "to" mode.
     */
    private void showTimePicker(final TextView from_field, final TextView to_field, final SurveyClaimFields question, final String type) {
        final Calendar calendarOutput = Calendar.getInstance();
        // Keeps today's date with a zeroed time, so "from_to" and "to" results carry today's date
        // plus the chosen hour and minute.
        calendarOutput.set(Calendar.HOUR_OF_DAY, 0);
        calendarOutput.set(Calendar.HOUR, 0);
        calendarOutput.set(Calendar.MINUTE, 0);
        calendarOutput.set(Calendar.SECOND, 0);
        final Calendar calendarFrom = Calendar.getInstance();
        NativeUtils.ErrorLog("calendarOutput", calendarOutput.getTime().toString());
        // Copies only the start's time of day into a calendar on today, so the later compareTo
        // compares times on one day.
        if (type.equals("to") && !question.getFromDetails().equals("")) {
            Calendar calendarFrom1 = Calendar.getInstance();
            try {
                calendarFrom1.setTime(sdf_date_time.parse(question.getFromDetails()));
                calendarFrom.set(Calendar.HOUR_OF_DAY, calendarFrom1.get(Calendar.HOUR_OF_DAY));
                calendarFrom.set(Calendar.HOUR, calendarFrom1.get(Calendar.HOUR));
                calendarFrom.set(Calendar.AM_PM, calendarFrom1.get(Calendar.AM_PM));
                calendarFrom.set(Calendar.MINUTE, calendarFrom1.get(Calendar.MINUTE));
                calendarFrom.set(Calendar.SECOND, calendarFrom1.get(Calendar.SECOND));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        TimePickerDialog timePickerDialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            // Held by this listener instance so the end-time picker is chained at most once per
            // dialog.
            boolean one_time_click = true;
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                calendarOutput.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendarOutput.set(Calendar.MINUTE, minute);
                if (type.equals("from_to")) {
                    String date = "";
                    try {
                        date = sdf_date_time.format(calendarOutput.getTime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The start is stored as a full date-time; the end and answer are cleared
                    // until a valid end is chosen.
                    question.setFromDetails(date);
                    from_field.setText(sdf_show_time.format(calendarOutput.getTime()));
                    question.setToDetails("");
                    to_field.setText("");
                    question.setAnswer("");
                    if(one_time_click) {
                        one_time_click = false;
                        showTimePicker(from_field, to_field, question, "to");

                    }
                } else if (type.equals("to")) {
                    NativeUtils.ErrorLog("calendarFrom", calendarFrom.getTime().toString());
                    NativeUtils.ErrorLog("calendarOutput", calendarOutput.getTime().toString());
                    // The end must be strictly later: a start of 09:15 rejects an end of 09:15 and
                    // accepts 09:16. A valid end makes the answer the List [start, end].
                    if (calendarFrom.compareTo(calendarOutput) < 0) {
                        String date = "";
                        try {
                            date = sdf_date_time.format(calendarOutput.getTime());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        question.setToDetails(date);
                        to_field.setText(sdf_show_time.format(calendarOutput.getTime()));
                        List time_list = new ArrayList();
                        time_list.add(question.getFromDetails());
                        time_list.add(question.getToDetails());
                        question.setAnswer(time_list);
                    } else {
                        to_field.setText("");
                        question.setAnswer("");
                        NativeUtils.commonHepAlert(activity, activity.getString(R.string.adp_to_greater_than_from_time), false);
                    }
                } else if (type.equals("from")) {
                    String date = "";
                    try {
                        // A single time is stored in 24-hour form as both answer and fromDetails.
                        date = sdf_time.format(calendarOutput.getTime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    question.setAnswer(date);
                    question.setFromDetails(date);
                    from_field.setText(sdf_show_time.format(calendarOutput.getTime()));
                } else if (type.equals("date_time_to")) {
                    String date = "";
                    try {
                        date = sdf_time.format(calendarOutput.getTime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    question.setToDetails(date);
                    to_field.setText(sdf_show_time.format(calendarOutput.getTime()));
                    // Joins the stored date and time with a space, matching the date-time pattern
                    // that binding parses back.
                    question.setAnswer(question.getFromDetails() + " " + question.getToDetails());
                }
            }
        }, calendarFrom.get(Calendar.HOUR_OF_DAY), calendarFrom.get(Calendar.MINUTE), false);
        timePickerDialog.show();
    }

    /**
     * Date picker for the date-time range row. "start_from" sets the start date and resets
     * everything after it; "start_to" sets the end date, starting from and limited by the full
     * start date and time.
     */
    private void showDatePicker(final TextView start_from_field, final TextView start_to_field, TextView end_from_field, TextView end_to_field, final SurveyClaimFields question, final String type) {
        final Calendar calendarFrom = Calendar.getInstance();
        final Calendar calendarOutput = Calendar.getInstance();
        calendarOutput.set(Calendar.DAY_OF_MONTH, 0);
        calendarOutput.set(Calendar.MONTH, 0);
        calendarOutput.set(Calendar.YEAR, 0);
        calendarOutput.set(Calendar.HOUR_OF_DAY, 0);
        calendarOutput.set(Calendar.HOUR, 0);
        calendarOutput.set(Calendar.MINUTE, 0);
        calendarOutput.set(Calendar.SECOND, 0);
        // Needs both start date and start time; otherwise the picker opens on today with only the
        // field's limits.
        if (type.equals("start_to") && !question.getFromDetails().equals("") && !question.getToDetails().equals("")) {
            try {
                calendarFrom.setTime(sdf_date_time.parse(question.getFromDetails() + " " + question.getToDetails()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            boolean one_time_click = true;
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (view.isShown()) {
                    calendarOutput.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    calendarOutput.set(Calendar.MONTH, monthOfYear);
                    calendarOutput.set(Calendar.YEAR, year);
                    NativeUtils.ErrorLog("calendarFrom", calendarFrom.getTime().toString());
                    NativeUtils.ErrorLog("calendarOutput", calendarOutput.getTime().toString());
                    String date = "";
                    try {
                        date = sdf_sql.format(calendarOutput.getTime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Setting a new start date clears the start time, both end values, their views
                    // and the answer, then chains the start-time picker once.
                    if (type.equals("start_from")) {
                        question.setFromDetails(date);
                        try {
                            start_from_field.setText(sdf_show_date.format(sdf_sql.parse(date)));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        question.setToDetails("");
                        question.setFromEndDetails("");
                        question.setToEndDetails("");
                        question.setAnswer("");
                        start_to_field.setText("");
                        end_from_field.setText("");
                        end_to_field.setText("");

                        if(one_time_click) {
                            one_time_click = false;
                            showTimePicker(start_from_field, start_to_field, end_from_field, end_to_field, question, "start_from");
                        }
                    } else if (type.equals("start_to")) {
                        // Setting the end date clears the end time and answer, then chains the
                        // end-time picker once.
                        question.setFromEndDetails(date);
                        try {
                            end_from_field.setText(sdf_show_date.format(sdf_sql.parse(date)));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        question.setToEndDetails("");
                        question.setAnswer("");
                        end_to_field.setText("");

                        if(one_time_click) {
                            one_time_click = false;
                            showTimePicker(start_from_field, start_to_field, end_from_field, end_to_field, question, "start_to");
                        }
                    }
                }
            }
        }, calendarFrom.get(Calendar.YEAR), calendarFrom.get(Calendar.MONTH), calendarFrom.get(Calendar.DAY_OF_MONTH));
        if (!question.getMin().equals("")) {
            try {
                datePickerDialog.getDatePicker().setMinDate(sdf_sql.parse(question.getMin()).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (!question.getMax().equals("")) {
            try {
                datePickerDialog.getDatePicker().setMaxDate(sdf_sql.parse(question.getMax()).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (type.equals("start_to") && !question.getFromDetails().equals("") && !question.getToDetails().equals("")) {
            datePickerDialog.getDatePicker().setMinDate(calendarFrom.getTimeInMillis());
        }
        datePickerDialog.show();
    }

    /**
     * Time picker for the date-time range row. "start_from" stores the start time and clears the
     * end; "start_to" accepts an end time only when end date plus time is after the full start.
     */
    private void showTimePicker(final TextView start_from_field2, final TextView start_to_field, TextView start_from_field3, final TextView start_to_field2, final SurveyClaimFields question, final String type) {
        final Calendar calendarFrom = Calendar.getInstance();
        final Calendar calendarOutput = Calendar.getInstance();
        calendarOutput.set(Calendar.DAY_OF_MONTH, 0);
        calendarOutput.set(Calendar.MONTH, 0);
        calendarOutput.set(Calendar.YEAR, 0);
        calendarOutput.set(Calendar.HOUR_OF_DAY, 0);
        calendarOutput.set(Calendar.HOUR, 0);
        calendarOutput.set(Calendar.MINUTE, 0);
        calendarOutput.set(Calendar.SECOND, 0);
        // In "start_from" mode the picker opens on the start date with the current time of day,
        // since only the date is parsed.
        if (type.equals("start_from") && !question.getFromDetails().equals("")) {
            try {
                calendarFrom.setTime(sdf_sql.parse(question.getFromDetails()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // In "start_to" mode the candidate takes the end date and the reference becomes the full
        // start, so an end of 09:00 on the next day is accepted after a start of 18:00.
        if (type.equals("start_to") && !question.getFromEndDetails().equals("") && !question.getToDetails().equals("")) {
            try {
                calendarOutput.setTime(sdf_sql.parse(question.getFromEndDetails()));
                calendarFrom.setTime(sdf_date_time.parse(question.getFromDetails() + " " + question.getToDetails()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (type.equals("start_to") && question.getFromEndDetails().equals("") && !question.getToDetails().equals("")) {
            try {
                calendarOutput.setTime(sdf_sql.parse(question.getToDetails()));
                calendarFrom.setTime(sdf_date_time.parse(question.getFromDetails() + " " + question.getToDetails()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        TimePickerDialog timePickerDialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                calendarOutput.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendarOutput.set(Calendar.MINUTE, minute);
                NativeUtils.ErrorLog("calendarFrom",calendarFrom.getTime().toString());
                NativeUtils.ErrorLog("calendarOutput",calendarOutput.getTime().toString());
                if (type.equals("start_from")) {
                    String date = "";
                    try {
                        date = sdf_time.format(calendarOutput.getTime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only the time part is stored; binding and the range answer combine it with
                    // fromDetails.
                    question.setToDetails(date);
                    start_to_field.setText(sdf_show_time.format(calendarOutput.getTime()));
                    question.setFromEndDetails("");
                    question.setToEndDetails("");
                    question.setAnswer("");
                    start_from_field3.setText("");
                    start_to_field2.setText("");
                } else if (type.equals("start_to")) {
                    if (calendarFrom.compareTo(calendarOutput) < 0) {
                        String date = "";
                        try {
                            date = sdf_time.format(calendarOutput.getTime());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        question.setToEndDetails(date);
                        start_to_field2.setText(sdf_show_time.format(calendarOutput.getTime()));
                        // Builds the answer as two "date time" strings, the form binding splits
                        // back into the four details.
                        List timelist = new ArrayList();
                        timelist.add(question.getFromDetails() + " " + question.getToDetails());
                        timelist.add(question.getFromEndDetails() + " " + question.getToEndDetails());
                        question.setAnswer(timelist);
                    } else {
                        start_to_field2.setText("");
                        question.setAnswer("");
                        NativeUtils.commonHepAlert(activity, activity.getString(R.string.adp_to_greater_than_from_time), false);
                    }
                }
            }
        }, calendarFrom.get(Calendar.HOUR_OF_DAY), calendarFrom.get(Calendar.MINUTE), false);
        timePickerDialog.show();
    }


    /**
     * Uses table index 3 for resolution and 2 for quality, and tries the optional duration, file
     * size and frame rate limits; any exception there skips that limit and leaves the builder's
     * default.
     */
    private CaptureConfiguration createCaptureConfiguration() {
        final PredefinedCaptureConfigurations.CaptureResolution resolution = getResolution(3);
        final PredefinedCaptureConfigurations.CaptureQuality quality = getQuality(2);
        final CaptureConfiguration.Builder captureBuilder = new CaptureConfiguration.Builder(resolution, quality);
        try {
            captureBuilder.maxDuration(Integer.valueOf(""));
        } catch (Exception e) {
            // Do nothing
        }
        try {
            captureBuilder.maxFileSize(Integer.valueOf(""));
        } catch (Exception e) {
            // Do nothing
        }
        try {
            captureBuilder.frameRate(Integer.valueOf(""));
        } catch (Exception e) {
            // Do nothing
        }
        captureBuilder.showRecordingTime();

        return captureBuilder.build();
    }

    /**
     * Index 0 is HIGH, 1 MEDIUM and 2 LOW; any other index throws ArrayIndexOutOfBoundsException.
     */
    private PredefinedCaptureConfigurations.CaptureQuality getQuality(final int position) {
        final PredefinedCaptureConfigurations.CaptureQuality[] captureQualities = new PredefinedCaptureConfigurations.CaptureQuality[]{
                PredefinedCaptureConfigurations.CaptureQuality.HIGH,
                PredefinedCaptureConfigurations.CaptureQuality.MEDIUM,
                PredefinedCaptureConfigurations.CaptureQuality.LOW};
        return captureQualities[position];
    }

    /**
     * Index 0 is 1080p down to index 3 at 360p; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    private PredefinedCaptureConfigurations.CaptureResolution getResolution(final int position) {
        final PredefinedCaptureConfigurations.CaptureResolution[] captureResolutions = new PredefinedCaptureConfigurations.CaptureResolution[]{
                PredefinedCaptureConfigurations.CaptureResolution.RES_1080P,
                PredefinedCaptureConfigurations.CaptureResolution.RES_720P,
                PredefinedCaptureConfigurations.CaptureResolution.RES_480P,
                PredefinedCaptureConfigurations.CaptureResolution.RES_360P};
        return captureResolutions[position];
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a holder is reused only for the row it was built for and
        // visibility changes made for one type never reach another row.
        return position;
    }

    /**
     * Looks up every widget of row_apply_claim once; binding shows only the ones the field type
     * needs.
     */
    public class SurveyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_start_end_title, tv_rating_desc, tv_start_end_desc, tv_start_end_from_title, tv_profile_title,
                tv_profile_desc, tv_start_end_to_title, tv_max_amount, tv_start_end_from, tv_start_end_to, tv_from_start_end_title,
                tv_to_start_end_title, tv_from_start_end_date, tv_from_start_end_time, tv_to_start_end_date, tv_to_start_end_time,
                tv_survey_spinner, tv_gps_value, tv_gps_address, tv_text_audio, tv_signature_desc, tv_scanner_details, tv_scanner_desc, tv_ft_start_end_title, tv_ft_start_end_desc;
        LinearLayout ll_parent, ll_survey_checkbox_linear, ll_start_end, ll_start_end_to, ll_ft_start_end, ll_to_start_end, ll_rating, ll_dummy_signature,
                ll_profile, ll_empty_profile_image, ll_attachment, ll_empty_upload, ll_gps, ll_empty_gps, ll_dummy_QRScanner, ll_audio, ll_audio_uploaded, ll_empty_audio;
        RadioGroup rg_survey_modetravel_radiogroup;
        EditText et_survey_edit, et_text_area;
        RatingBar rb_rating;
        ImageView iv_profile_image, iv_profile_close, iv_gps_close, iv_scanner_close, iv_signature_close,iv_audio_delete;
        RelativeLayout rl_profile_image, rl_gps_content, rl_scanner_content;
        //        capturevideo
        private Button btn_capturevideo;
        private ImageView thumbnailIv;         //        capturevideo
        private TextView statusTv;
        RecyclerView  rv_upload;
        ImageView iv_signature;
        ImageView iv_start_play;
        SeekBar seek_bar;
        RelativeLayout rl_signature_content;
        LinearLayout ll_validate;
        TextView tv_validate_desc, tv_validate;
        EditText et_survey_validate;
        LinearLayout ll_claims_apply, ll_per_km_cost, ll_per_day_cost, ll_bill_amount, ll_total_claim_amount;
        EditText et_total_km_travelled, et_per_km_cost, et_bill_amount, et_per_day_cost, et_total_days_travelled;
        /**
         * The watchers attached in the last bind, kept so the next bind can remove them before
         * adding new ones.
         */
        TextWatcher kmWatcher, billWatcher, textWatcher;
        TextView tv_total_claim_amount, tv_start_claims_from, tv_start_claims_to, tv_per_km_text, tv_total_km_travelled_text,
                        tv_per_day_text, tv_day_startend_text, tv_total_days_travelled_text, tv_claim_max_amount, tv_start_claims_title,
                        tv_heading;
        LinearLayout ll_sub_parent;

        /**
         * Runs once per holder; widget lookups and the upload strip's layout manager are set here
         * so binding only fills and shows views.
         */
        private SurveyViewHolder(View view) {
            super(view);

            ll_parent = view.findViewById(R.id.ll_parent);
            tv_title = view.findViewById(R.id.tv_title);
            tv_start_end_title = view.findViewById(R.id.tv_start_end_title);
            tv_ft_start_end_title = view.findViewById(R.id.tv_ft_start_end_title);
            tv_profile_desc = view.findViewById(R.id.tv_profile_desc);
            tv_rating_desc = view.findViewById(R.id.tv_rating_desc);
            tv_start_end_desc = view.findViewById(R.id.tv_start_end_desc);
            tv_ft_start_end_desc = view.findViewById(R.id.tv_ft_start_end_desc);
            tv_start_end_from_title = view.findViewById(R.id.tv_start_end_from_title);
            tv_start_end_to_title = view.findViewById(R.id.tv_start_end_to_title);
            tv_from_start_end_title = view.findViewById(R.id.tv_from_start_end_title);
            tv_to_start_end_title = view.findViewById(R.id.tv_to_start_end_title);
            tv_max_amount = view.findViewById(R.id.tv_max_amount);
            tv_gps_value = view.findViewById(R.id.tv_gps_value);
            tv_profile_title = view.findViewById(R.id.tv_profile_title);
            tv_gps_address = view.findViewById(R.id.tv_gps_address);
            tv_scanner_details = view.findViewById(R.id.tv_scanner_details);
            tv_scanner_desc = view.findViewById(R.id.tv_scanner_desc);
            tv_signature_desc = view.findViewById(R.id.tv_signature_desc);
            tv_text_audio = view.findViewById(R.id.tv_text_audio);

            et_survey_edit = view.findViewById(R.id.et_survey_edit);
            et_survey_validate = view.findViewById(R.id.et_survey_validate);
            et_text_area = view.findViewById(R.id.et_text_area);

            tv_start_end_from = view.findViewById(R.id.tv_start_end_from);
            tv_start_end_to = view.findViewById(R.id.tv_start_end_to);
            tv_survey_spinner = view.findViewById(R.id.tv_survey_spinner);
            tv_from_start_end_date = view.findViewById(R.id.tv_from_start_end_date);
            tv_from_start_end_time = view.findViewById(R.id.tv_from_start_end_time);
            tv_to_start_end_date = view.findViewById(R.id.tv_to_start_end_date);
            tv_to_start_end_time = view.findViewById(R.id.tv_to_start_end_time);

            ll_rating = view.findViewById(R.id.ll_rating);
            ll_profile = view.findViewById(R.id.ll_profile);
            ll_empty_profile_image = view.findViewById(R.id.ll_empty_profile_image);
            ll_survey_checkbox_linear = view.findViewById(R.id.ll_survey_checkbox_linear);
            ll_start_end = view.findViewById(R.id.ll_start_end);
            ll_start_end_to = view.findViewById(R.id.ll_start_end_to);
            ll_ft_start_end = view.findViewById(R.id.ll_ft_start_end);
            ll_to_start_end = view.findViewById(R.id.ll_to_start_end);
            ll_attachment = view.findViewById(R.id.ll_attachment);
            ll_empty_upload = view.findViewById(R.id.ll_empty_upload);
            ll_gps = view.findViewById(R.id.ll_gps);

            rl_profile_image = view.findViewById(R.id.rl_profile_image);
            rl_gps_content = view.findViewById(R.id.rl_gps_content);
            rl_scanner_content = view.findViewById(R.id.rl_scanner_content);
            ll_empty_gps = view.findViewById(R.id.ll_empty_gps);
            ll_dummy_signature = view.findViewById(R.id.ll_dummy_signature);
            rl_signature_content = view.findViewById(R.id.rl_signature_content);
            ll_audio = view.findViewById(R.id.ll_audio);
            ll_audio_uploaded = view.findViewById(R.id.ll_audio_uploaded);
            ll_empty_audio = view.findViewById(R.id.ll_empty_audio);
            rb_rating = view.findViewById(R.id.rb_rating);
            rg_survey_modetravel_radiogroup = view.findViewById(R.id.rg_survey_modetravel_radiogroup);

            iv_gps_close = view.findViewById(R.id.iv_gps_close);
            iv_profile_close = view.findViewById(R.id.iv_profile_close);
            iv_profile_image = view.findViewById(R.id.iv_profile_image);
            rv_upload = view.findViewById(R.id.rv_upload);
            iv_scanner_close = view.findViewById(R.id.iv_scanner_close);
            iv_signature_close = view.findViewById(R.id.iv_signature_close);
            iv_signature = view.findViewById(R.id.iv_signature);
            iv_start_play = view.findViewById(R.id.iv_start_play);
            iv_audio_delete = view.findViewById(R.id.iv_audio_delete);
            ll_dummy_QRScanner = view.findViewById(R.id.ll_dummy_QRScanner);
            //capturevideo
            thumbnailIv= view.findViewById(R.id.iv_thumbnail);
            statusTv= view.findViewById(R.id.tv_status);

            //capturevideo video recoder
            btn_capturevideo= view.findViewById(R.id.btn_capturevideo);

            seek_bar = view.findViewById(R.id.seek_bar);

            ll_validate = view.findViewById(R.id.ll_validate);
            tv_validate_desc = view.findViewById(R.id.tv_validate_desc);
            tv_validate = view.findViewById(R.id.tv_validate);



            ll_claims_apply = view.findViewById(R.id.ll_claims_apply);
            ll_per_km_cost = view.findViewById(R.id.ll_per_km_cost);
            ll_per_day_cost = view.findViewById(R.id.ll_per_day_cost);
            ll_bill_amount = view.findViewById(R.id.ll_bill_amount);
            ll_total_claim_amount = view.findViewById(R.id.ll_total_claim_amount);
            et_total_km_travelled = view.findViewById(R.id.et_total_km_travelled);
            et_per_km_cost = view.findViewById(R.id.et_per_km_cost);
            tv_total_claim_amount = view.findViewById(R.id.tv_total_claim_amount);
            et_bill_amount = view.findViewById(R.id.et_bill_amount);
            et_per_day_cost = view.findViewById(R.id.et_per_day_cost);
            et_total_days_travelled = view.findViewById(R.id.et_total_days_travelled);
            tv_start_claims_from = view.findViewById(R.id.tv_start_claims_from);
            tv_start_claims_to = view.findViewById(R.id.tv_start_claims_to);
            tv_per_km_text = view.findViewById(R.id.tv_per_km_text);
            tv_total_km_travelled_text = view.findViewById(R.id.tv_total_km_travelled_text);
            tv_per_day_text = view.findViewById(R.id.tv_per_day_text);
            tv_day_startend_text = view.findViewById(R.id.tv_day_startend_text);
            tv_total_days_travelled_text = view.findViewById(R.id.tv_total_days_travelled_text);
            tv_claim_max_amount = view.findViewById(R.id.tv_claim_max_amount);
            tv_heading = view.findViewById(R.id.tv_heading);
            ll_sub_parent = view.findViewById(R.id.ll_sub_parent);

            // Uploaded files scroll sideways in one row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            rv_upload.setLayoutManager(layoutManager);
        }
    }

    /**
     * Host hooks for claim screens: callDropDownMonthApi after a service-call dropdown choice, and
     * setView with the distance EditText of a per-km row.
     */
    public interface ClaimCallBack {
        void callDropDownMonthApi(String id, Integer questionId, Integer claimTypePosition);
        void setView(EditText view);
    }

    /**
     * Host hooks for beat-outlet screens: setQuestionId is called just before callApi when a
     * dropdown with referFlag 1 is answered.
     */
    public interface BeatAddOutletCallBack {
        void callApi(String url, String key, String id);
        void setQuestionId(int surveyQuesId);

    }
}
