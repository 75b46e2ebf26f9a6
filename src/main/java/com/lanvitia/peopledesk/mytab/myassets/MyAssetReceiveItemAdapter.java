/*
 * Renders each asset form field as one row and writes the user's input straight back into that
 * field's SurveyClaimFields answer. onBindViewHolder hides every input view, then shows and wires
 * the one that matches the field type. Text and number boxes update the answer on each keystroke,
 * and a dropdown opens a ListDialog and stores the chosen id. A datetime opens a date picker and
 * then a time picker, and attachments go either to the host activity's picker or to a
 * MyClaimUploadAdapter. Because the list is held by reference, the caller's own field objects
 * carry the answers after editing.
 */
package com.lanvitia.peopledesk.mytab.myassets;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.SuperscriptSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.mytab.MyClaimUploadAdapter;
import com.lanvitia.peopledesk.utils.InputUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MyAssetReceiveItemAdapter extends RecyclerView.Adapter<MyAssetReceiveItemAdapter.ItemViewHolder> {

    Context context;
    Activity activity;
    /**
     * Held by reference, not copied; every watcher, dialog and picker below changes these same
     * objects, and the row position is the index handed to the host's picker.
     */
    List<SurveyClaimFields> fieldList;
    /**
     * sdf_date_time is the stored answer format, and sdf_sql and sdf_time split it into date and
     * time halves; the two show formats use the default locale and are for display only.
     */
    final SimpleDateFormat sdf_sql = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    final SimpleDateFormat sdf_show_date = new SimpleDateFormat("dd-MM-yyyy");
    final SimpleDateFormat sdf_time = new SimpleDateFormat("HH:mm:ss", Locale.US);
    final SimpleDateFormat sdf_show_time = new SimpleDateFormat("hh:mm aa");

    final SimpleDateFormat sdf_date_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    final SimpleDateFormat sdf_shw_date_time = new SimpleDateFormat("dd-MM-yyyy hh:mm aa");

    public MyAssetReceiveItemAdapter(Activity activity, List<SurveyClaimFields> fieldList) {
        this.context = activity;
        this.activity = activity;
        this.fieldList = fieldList;
    }

    /**
     * Keeps the text watchers last attached next to the views, so a recycled holder can detach
     * them before it is bound to another field.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_date_time, tv_asset_spinner;
        EditText et_asset_edit, et_asset_number;
        LinearLayout ll_attachment, ll_empty_upload;
        RecyclerView rv_upload;
        TextWatcher editWatcher, numberWatcher;

        private ItemViewHolder(View convertView) {
            super(convertView);
            tv_title = convertView.findViewById(R.id.tv_title);
            tv_date_time = convertView.findViewById(R.id.tv_date_time);
            tv_asset_spinner = convertView.findViewById(R.id.tv_asset_spinner);
            et_asset_edit = convertView.findViewById(R.id.et_asset_edit);
            et_asset_number = convertView.findViewById(R.id.et_asset_number);
            ll_attachment = convertView.findViewById(R.id.ll_attachment);
            ll_empty_upload = convertView.findViewById(R.id.ll_empty_upload);
            rv_upload = convertView.findViewById(R.id.rv_upload);
            LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            rv_upload.setLayoutManager(horizontalLayoutManagaer);
        }
    }

    /**
     * Hides the view when the title is empty; otherwise shows the title and appends a red
     * superscript asterisk only when mandatory is exactly "1". Both arguments must be non-null,
     * since equals is called on each.
     */
    private static void setSuperscriptTextForValidation(TextView textView, String title, String mandatory) {
        if (title.equals("")) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            Spannable wordToSpan = new SpannableString(title);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(wordToSpan);
            if (mandatory.equals("1")) {
                SpannableString superscript = new SpannableString("*");
                superscript.setSpan(new SuperscriptSpan(), 0, superscript.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                superscript.setSpan(new ForegroundColorSpan(Color.RED), 0, superscript.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(superscript);
            }
            textView.setText(builder, TextView.BufferType.SPANNABLE);
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_asset_flexi_fields, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
        final SurveyClaimFields question = fieldList.get(position);
        String type = question.getType();
        setSuperscriptTextForValidation(holder.tv_title, question.getTitle(), String.valueOf(question.getMandatory()));
        // Holders are recycled, so every input view is hidden first and only the one for this type
        // is shown again.
        setViewGone(holder);
        switch (type) {
            case "text":
                holder.et_asset_edit.setHint(question.getPlaceholder());
                holder.et_asset_edit.setInputType(InputType.TYPE_CLASS_TEXT);
                // The old watcher still points at the previous row's question; left attached, the
                // setText below would copy this field's answer into that other question.
                if (holder.editWatcher != null) {
                    holder.et_asset_edit.removeTextChangedListener(holder.editWatcher);
                }
                // An empty max means no limit; filters are cleared explicitly so a recycled box
                // does not keep another field's length limit.
                if (!question.getMax().equals("")) {
                    holder.et_asset_edit.setFilters(InputUtils.setValidate("LEN_" + question.getMax()));
                } else {
                    holder.et_asset_edit.setFilters(new InputFilter[0]);
                }
                // Answer is an Object, so toString is used; this setText runs before the new
                // watcher is attached and so does not write back.
                holder.et_asset_edit.setText(question.getAnswer().toString());
                holder.editWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Saves the trimmed text on every change, so the answer is always current;
                        // spaces at either end are dropped from the answer but stay in the box.
                        question.setAnswer("" + holder.et_asset_edit.getText().toString().trim());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                holder.et_asset_edit.addTextChangedListener(holder.editWatcher);
                holder.et_asset_edit.setVisibility(View.VISIBLE);
                break;
            case "number":
                holder.et_asset_number.setHint(question.getPlaceholder());
                holder.et_asset_number.setInputType(InputType.TYPE_CLASS_NUMBER);
                if (holder.numberWatcher != null) {
                    holder.et_asset_number.removeTextChangedListener(holder.numberWatcher);
                }
                if (!question.getMax().equals("")) {
                    holder.et_asset_number.setFilters(InputUtils.setValidate("LEN_" + question.getMax()));
                } else {
                    holder.et_asset_number.setFilters(new InputFilter[0]);
                }
                holder.et_asset_number.setText(question.getAnswer().toString());

                holder.numberWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        question.setAnswer("" + holder.et_asset_number.getText().toString().trim());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                holder.et_asset_number.addTextChangedListener(holder.numberWatcher);
                holder.et_asset_number.setVisibility(View.VISIBLE);
                break;
            case "dropdown":
                holder.tv_asset_spinner.setVisibility(View.VISIBLE);

                // A new list holding the same ListDialogResponse objects, so the setSelected calls
                // below change the question's own values.
                final List<ListDialogResponse> sessionList = new ArrayList<>();
                sessionList.addAll(question.getValues());
                holder.tv_asset_spinner.setHint(question.getPlaceholder());
                // Cleared first so a recycled row shows no stale choice when no value is marked
                // selected.
                holder.tv_asset_spinner.setText("");
                // Shows the first value whose selected flag is "1"; any later one is ignored.
                for (int i = 0; i < sessionList.size(); i++) {
                    if (sessionList.get(i).getSelected().equals("1")) {
                        holder.tv_asset_spinner.setText("" + sessionList.get(i).getName());
                        break;
                    }
                }
                holder.tv_asset_spinner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new ListDialog(activity, activity.getString(R.string.select), sessionList, new DialogCallBackClickListener() {
                            @Override
                            public void onSelect(DialogInterface dialog, int pos) {
                                // Clears only the first "1" found, which keeps at most one value
                                // selected as long as that already held.
                                for (int i = 0; i < sessionList.size(); i++) {
                                    if (sessionList.get(i).getSelected().equals("1")) {
                                        sessionList.get(i).setSelected("");
                                        break;
                                    }
                                }
                                dialog.dismiss();
                                sessionList.get(pos).setSelected("1");
                                holder.tv_asset_spinner.setText("" + sessionList.get(pos).getName());
                                // The answer stores the chosen value's id as text, while the row
                                // shows its name.
                                question.setAnswer("" + sessionList.get(pos).getId());
                            }
                        }).show();
                    }
                });
                break;
            case "datetime":
                holder.tv_date_time.setVisibility(View.VISIBLE);
                holder.tv_date_time.setHint(activity.getString(R.string.select));
                holder.tv_date_time.setText("");
                // A stored answer has the form yyyy-MM-dd HH:mm:ss; with a time part of 14:05:00
                // this yields the date half in fromDetails, "14:05:00" in toDetails and display
                // text ending "02:05 PM" in an English locale. A parse failure is only printed and
                // leaves the cleared text.
                if (!question.getAnswer().toString().equals("")) {
                    try {
                        question.setFromDetails(sdf_sql.format(sdf_date_time.parse(question.getAnswer().toString())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    try {
                        question.setToDetails(sdf_time.format(sdf_date_time.parse(question.getAnswer().toString())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        holder.tv_date_time.setText(sdf_shw_date_time.format(sdf_date_time.parse(question.getAnswer().toString())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                holder.tv_date_time.setHint(question.getPlaceholder());
                holder.tv_date_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDatePicker(holder.tv_date_time, question, "date_time");
                    }
                });
                break;
            case "attachments":
            case "attachment":
                holder.ll_attachment.setVisibility(View.VISIBLE);
                // An empty string or the text "[]" both count as no attachments and show the add
                // placeholder instead of the list.
                if (fieldList.get(position).getAnswer().toString().equals("") || fieldList.get(position).getAnswer().toString().equals("[]")) {
                    holder.ll_empty_upload.setVisibility(View.VISIBLE);
                    holder.rv_upload.setVisibility(View.GONE);
                    holder.ll_empty_upload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only these two host types can start a picker; under any other
                            // activity the tap does nothing. The bound position tells the host
                            // which field to fill.
                            if (activity instanceof MyAssetReceiveActivity)
                                ((MyAssetReceiveActivity) activity).callIntentPicker(position);
                            else if (activity instanceof MyAssetReturnActivity)
                                ((MyAssetReturnActivity) activity).callIntentPicker(position);
                        }
                    });
                } else {
                    holder.ll_empty_upload.setVisibility(View.GONE);
                    holder.rv_upload.setVisibility(View.VISIBLE);
                    List<String> uploadList = new ArrayList<>();
                    // A List answer is cast, not copied, so changes to uploadList change the
                    // answer itself; any other answer leaves an empty list.
                    if (question.getAnswer() instanceof List) {
                        uploadList = (List<String>) question.getAnswer();
                    }
                    // The first slot of the upload list holds the "add" placeholder
                    if (uploadList.size() > 0 && !uploadList.get(0).equals("EMPTY")) {
                        // Since this is the answer's own list, the marker is stored in it; the
                        // check on index 0 keeps repeated binds from adding a second one.
                        uploadList.add(0, "EMPTY");
                    }
                    MyClaimUploadAdapter uploadAdapter = new MyClaimUploadAdapter(activity, uploadList, position, true);
                    holder.rv_upload.setAdapter(uploadAdapter);
                }
                break;
            // Unknown types show only the title, as every input was hidden above.
            default:
                break;
        }
    }

    private void setViewGone(ItemViewHolder holder) {
        holder.et_asset_number.setVisibility(View.GONE);
        holder.et_asset_edit.setVisibility(View.GONE);
        holder.tv_date_time.setVisibility(View.GONE);
        holder.tv_asset_spinner.setVisibility(View.GONE);
        holder.ll_attachment.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return fieldList.size();
    }


    /**
     * Opens a date picker for question and, after the first date is set, chains to the time
     * picker. The date is stored in fromDetails as yyyy-MM-dd and shown as dd-MM-yyyy. The only
     * call in this adapter passes "date_time", so the "to" branches do not run from here.
     */
    private void showDatePicker(TextView tv_date_time, SurveyClaimFields question, String range_time) {
        final Calendar calendarOutput = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        // Placeholders only: onDateSet overwrites day, month and year, and sdf_sql keeps just the
        // date, so the zeroed time never reaches the output.
        calendarOutput.set(Calendar.DAY_OF_MONTH, 0);
        calendarOutput.set(Calendar.MONTH, 0);
        calendarOutput.set(Calendar.YEAR, 0);
        calendarOutput.set(Calendar.HOUR_OF_DAY, 0);
        calendarOutput.set(Calendar.HOUR, 0);
        calendarOutput.set(Calendar.MINUTE, 0);
        calendarOutput.set(Calendar.SECOND, 0);
        // In "to" mode the picker starts at the stored from date; otherwise it opens on today.
        if (range_time.equals("to") && !question.getFromDetails().equals("")) {
            try {
                calendar.setTime(sdf_sql.parse(question.getFromDetails()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        DatePickerDialog mDatePicker = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            boolean one_time_click = true;

            @Override
            public void onDateSet(DatePicker datepicker, int selectedYear, int selectedMonth, int selectedDay) {
                // Acts only while the picker view is on screen, so a callback arriving after it is
                // gone leaves the question untouched.
                if (datepicker.isShown()) {
                    calendarOutput.set(Calendar.DAY_OF_MONTH, selectedDay);
                    calendarOutput.set(Calendar.MONTH, selectedMonth);
                    calendarOutput.set(Calendar.YEAR, selectedYear);

                    String outputDate = "";
                    try {
                        outputDate = sdf_sql.format(calendarOutput.getTime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    question.setFromDetails(outputDate);
                    try {
                        tv_date_time.setText(sdf_show_date.format(sdf_sql.parse(outputDate)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The old time and answer are cleared, so the answer stays empty until a time
                    // is chosen; dismissing the time picker leaves a shown date with no stored
                    // answer.
                    question.setToDetails("");
                    question.setAnswer("");
                    // The listener lives as long as its dialog, so this flag opens the time picker
                    // at most once even if onDateSet runs again.
                    if (one_time_click) {
                        one_time_click = false;
                        showTimepicker(tv_date_time, question, "date_time_to");
                    }
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

        // For this type min and max are read as yyyy-MM-dd dates; one that fails to parse is
        // printed and leaves that bound unset.
        if (!question.getMin().equals("")) {
            try {
                mDatePicker.getDatePicker().setMinDate(sdf_sql.parse(question.getMin()).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (!question.getMax().equals("")) {
            try {
                mDatePicker.getDatePicker().setMaxDate(sdf_sql.parse(question.getMax()).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (range_time.equals("to") && !question.getFromDetails().equals("")) {
            mDatePicker.getDatePicker().setMinDate(calendar.getTimeInMillis());
        }
        mDatePicker.show();
    }

    /**
     * Asks for a time and completes the answer as fromDetails, a space and HH:mm:ss, the same
     * yyyy-MM-dd HH:mm:ss form the datetime bind case parses back. The shown time is appended to
     * whatever date text tv_date_time holds.
     */
    private void showTimepicker(final TextView tv_date_time, final SurveyClaimFields question, String range_time) {

        // Only the hour and minute picked below are used, so a stored time always ends in :00.
        final Calendar calendarOutput = Calendar.getInstance();
        calendarOutput.set(Calendar.HOUR_OF_DAY, 0);
        calendarOutput.set(Calendar.HOUR, 0);
        calendarOutput.set(Calendar.MINUTE, 0);
        calendarOutput.set(Calendar.SECOND, 0);

        Calendar calendar = Calendar.getInstance();
        NativeUtils.ErrorLog("calendarOutput", "" + calendarOutput.getTime().toString());

        // The only call passes "date_time_to", so this branch is skipped and the dialog opens on
        // the current time.
        if (range_time.equals("to") && !question.getFromDetails().equals("")) {
            Calendar fromCal = Calendar.getInstance();
            try {
                fromCal.setTime(sdf_date_time.parse(question.getFromDetails()));
                calendar.set(Calendar.HOUR_OF_DAY, fromCal.get(Calendar.HOUR_OF_DAY));
                calendar.set(Calendar.HOUR, fromCal.get(Calendar.HOUR));
                calendar.set(Calendar.AM_PM, fromCal.get(Calendar.AM_PM));
                calendar.set(Calendar.MINUTE, fromCal.get(Calendar.MINUTE));
                calendar.set(Calendar.SECOND, fromCal.get(Calendar.SECOND));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        TimePickerDialog mTimePicker = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                calendarOutput.set(Calendar.HOUR_OF_DAY, selectedHour);
                calendarOutput.set(Calendar.MINUTE, selectedMinute);

                String outputDate = "";
                try {
                    outputDate = sdf_time.format(calendarOutput.getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                question.setToDetails(outputDate);
                String ui_from_date = tv_date_time.getText().toString();

                // Picking 14:05 after a date shown as dd-MM-yyyy gives that date plus "02:05 PM"
                // in an English locale, and toDetails is "14:05:00".
                tv_date_time.setText(ui_from_date + " " + sdf_show_time.format(calendarOutput.getTime()));
                question.setAnswer(question.getFromDetails() + " " + question.getToDetails());
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
        mTimePicker.show();
    }
}
