/*
 * Renders a list of SurveyClaimFields as an input form, one row per field, and writes what the
 * user enters back into each field's answer. onBindViewHolder first hides every input container,
 * then shows and wires only the one that matches the field's type string. Text inputs copy their
 * trimmed text into the answer on every change, while dropdowns, checkboxes and pickers set it
 * when a choice is made. GPS, image and attachment rows pass the row position to methods on the
 * hosting BeatAddCcsActivity to start picking, and their close buttons clear the answer and
 * redraw. Date-time rows chain a date dialog into a time dialog and combine both halves into one
 * "yyyy-MM-dd HH:mm:ss" answer.
 */
package com.lanvitia.peopledesk.beats.ccs;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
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
import android.widget.RelativeLayout;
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
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.InputUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Items of the given list are changed in place and the list itself is never replaced here, so any
 * holder of the same list sees the collected answers.
 */
public class BeatAddCssAdapter extends RecyclerView.Adapter<BeatAddCssAdapter.ItemViewHolder> {

    /**
     * Holds the same Activity as the field below; it is used for inflation and for the instanceof
     * checks against BeatAddCcsActivity.
     */
    Context context;
    /**
     * Used for dialogs, resources and the casts that call back into the host activity.
     */
    Activity activity;

    /**
     * Backs getItemCount and every bind, and the positions passed to the host are indexes into
     * this list.
     */
    public List<SurveyClaimFields> endMyDayFlexiList;

    /**
     * A single Activity serves as both the context and the activity, so the instanceof checks on
     * either field give the same result.
     */
    public BeatAddCssAdapter(Activity context, List<SurveyClaimFields> endMyDayFlexiList) {
        this.context = context;
        this.activity = context;
        this.endMyDayFlexiList = endMyDayFlexiList;
    }

    /**
     * Holds the widgets for every field type at once, and the bind step decides which of them is
     * visible.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_date_time, tv_end_my_day_spinner,tv_gps_value,tv_gps_address,tv_profile_title,tv_profile_desc;
        EditText et_end_my_day_edit, et_end_my_day_number, et_end_my_day_email, et_end_my_day_alpha_number;
        RecyclerView rv_upload;
        LinearLayout  ll_empty_upload,ll_empty_gps,ll_gps,ll_survey_checkbox_linear,ll_attachment,ll_profile,ll_empty_profile_image;
        RelativeLayout rl_gps_content,rl_profile_image;
        ImageView iv_profile_image,iv_gps_close,iv_profile_close;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            //For datetime
            tv_date_time = itemView.findViewById(R.id.tv_date_time);
            tv_end_my_day_spinner = itemView.findViewById(R.id.tv_end_my_day_spinner);
            et_end_my_day_edit = itemView.findViewById(R.id.et_end_my_day_edit);
            et_end_my_day_email = itemView.findViewById(R.id.et_end_my_day_email);
            et_end_my_day_number = itemView.findViewById(R.id.et_end_my_day_number);
            et_end_my_day_alpha_number = itemView.findViewById(R.id.et_end_my_day_alpha_number);
            ll_attachment = itemView.findViewById(R.id.ll_attachment);
            ll_empty_upload = itemView.findViewById(R.id.ll_empty_upload);
            rv_upload = itemView.findViewById(R.id.rv_upload);
            //gps
            tv_gps_value = itemView.findViewById(R.id.tv_gps_value);
            ll_empty_gps = itemView.findViewById(R.id.ll_empty_gps);
            ll_gps = itemView.findViewById(R.id.ll_gps);
            rl_gps_content = itemView.findViewById(R.id.rl_gps_content);
            tv_gps_address = itemView.findViewById(R.id.tv_gps_address);
            iv_gps_close = itemView.findViewById(R.id.iv_gps_close);
            ll_survey_checkbox_linear=itemView.findViewById(R.id.ll_survey_checkbox_linear);
            ll_profile = itemView.findViewById(R.id.ll_profile);
            tv_profile_title = itemView.findViewById(R.id.tv_profile_title);
            tv_profile_desc = itemView.findViewById(R.id.tv_profile_desc);
            ll_empty_profile_image = itemView.findViewById(R.id.ll_empty_profile_image);
            rl_profile_image = itemView.findViewById(R.id.rl_profile_image);
            iv_profile_image = itemView.findViewById(R.id.iv_profile_image);
            iv_profile_close = itemView.findViewById(R.id.iv_profile_close);

            // The horizontal layout manager is attached once per holder, so the attachment strip
            // scrolls sideways and the adapter set during bind reuses it.
            LinearLayoutManager llm = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            rv_upload.setLayoutManager(llm);

        }
    }

    /**
     * Shows str and appends a red superscript asterisk only when mandatory is exactly "1", while
     * an empty str hides the view instead. For example, "Remarks" with "1" renders as Remarks* and
     * with "0" as plain Remarks.
     */
    private static void setSuperscriptTextForValidation(TextView view, String str, String mandatory) {
        if (str.equals("")) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);

            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString spannableString = new SpannableString(str);
            builder.append(spannableString);


            if (mandatory.equals("1")) {
                SpannableString superscriptSpan = new SpannableString("*");
                superscriptSpan.setSpan(new SuperscriptSpan(), 0, superscriptSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                superscriptSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, superscriptSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(superscriptSpan);
            }
            // The SPANNABLE buffer type keeps the superscript and colour spans attached to the
            // text.
            view.setText(builder, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Every field type uses the same row layout, and the type-specific setup is done in
     * onBindViewHolder.
     */
    @NonNull
    @Override
    public BeatAddCssAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_beat_end_my_day_flexi_fields, viewGroup, false);
        return new ItemViewHolder(view);
    }

    /**
     * Storage date format, used for fromDetails and for parsing a date field's min and max bounds.
     */
    final SimpleDateFormat sdf_sql = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Display format for the date part, shown after the date dialog closes.
     */
    final SimpleDateFormat sdf_show_date = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * Storage time format, used for toDetails. Because seconds are zeroed before a time is picked,
     * the stored value always ends in ":00".
     */
    final SimpleDateFormat sdf_time = new SimpleDateFormat("HH:mm:ss", Locale.US);
    /**
     * Display format for the time part, a 12-hour clock with a marker, appended after the time
     * dialog closes.
     */
    final SimpleDateFormat sdf_show_time = new SimpleDateFormat("hh:mm aa");

    /**
     * Full answer format for date-time fields. It is parsed on bind and rebuilt by the time dialog
     * as fromDetails + " " + toDetails.
     */
    final SimpleDateFormat sdf_date_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Display format used on bind when an answer already exists, so it matches the date display
     * followed by the time display.
     */
    final SimpleDateFormat sdf_shw_date_time = new SimpleDateFormat("dd-MM-yyyy hh:mm aa");

    /**
     * Binds one field in three steps: first the title, then all type containers are hidden, then
     * the switch shows and wires the one container that matches data.getType(). A type with no
     * matching case leaves only the title visible.
     */
    @Override
    public void onBindViewHolder(@NonNull final BeatAddCssAdapter.ItemViewHolder viewHolder, final int position) {
        // Keeps this holder out of RecyclerView's recycling, so its views and the listeners added
        // below are not handed to another position.
        viewHolder.setIsRecyclable(false);

        final SurveyClaimFields data = endMyDayFlexiList.get(position);
        String type = data.getType();

        // String.valueOf lets the mandatory flag be compared as text, whatever type the model
        // returns.
        setSuperscriptTextForValidation(viewHolder.tv_title, data.getTitle(), String.valueOf(data.getMandatory()));

        // Every type container is hidden first, so only the one the switch reveals is visible in
        // this row.
        setViewGone(viewHolder);

        switch (type) {

            case "datetime":
                viewHolder.tv_date_time.setVisibility(View.VISIBLE);
                viewHolder.tv_date_time.setHint(activity.getString(R.string.select));

                // The field is disabled only when the host is BeatAddCcsActivity and its static
                // EDIT_FLAG is 0; any other host gets an editable field.
                if (context instanceof BeatAddCcsActivity && BeatAddCcsActivity.EDIT_FLAG == 0) {
                    viewHolder.tv_date_time.setEnabled(false);
                }

                // An existing answer is expected as "yyyy-MM-dd HH:mm:ss" and is split into the
                // halves the pickers work with: fromDetails gets the date and toDetails gets the
                // time. For a time of 17:30:00, toDetails becomes "17:30:00" and the text ends in
                // "05:30 PM". Each step parses on its own, so a malformed answer leaves that
                // step's target unchanged and only prints a stack trace.
                if (!data.getAnswer().toString().equals(""))
                {
                    try {
                        data.setFromDetails(sdf_sql.format(sdf_date_time.parse(data.getAnswer().toString())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    try {
                        data.setToDetails(sdf_time.format(sdf_date_time.parse(data.getAnswer().toString())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    try {
                        viewHolder.tv_date_time.setText(sdf_shw_date_time.format(sdf_date_time.parse(data.getAnswer().toString())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // The field's own placeholder replaces the generic "select" hint set above, but
                // only when it is non-empty.
                if (!data.getPlaceholder().equals(""))
                    viewHolder.tv_date_time.setHint(data.getPlaceholder());

                viewHolder.tv_date_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The date dialog opens the time dialog once a date is chosen, so one tap
                        // collects both halves of the answer.
                        showDatePicker(viewHolder.tv_date_time, data,"date_time");
                    }
                });
                break;

            case "dropdown":
                viewHolder.tv_end_my_day_spinner.setVisibility(View.VISIBLE);

                if (context instanceof BeatAddCcsActivity && BeatAddCcsActivity.EDIT_FLAG == 0) {
                    viewHolder.tv_end_my_day_spinner.setEnabled(false);
                }

                // The copy is a new list, but its elements are the field's own value objects, so
                // the selected flags changed below persist in data.getValues() across rebinds.
                final List<ListDialogResponse> sessionList = new ArrayList<>();
                sessionList.addAll(data.getValues());
                viewHolder.tv_end_my_day_spinner.setHint(data.getPlaceholder());
                // Preselects the first value flagged "1", showing its name and storing its id as
                // the answer. An untouched dropdown therefore still submits the preselected value.
                for (int i = 0; i < sessionList.size(); i++) {
                    if (sessionList.get(i).getSelected().equals("1")) {
                        viewHolder.tv_end_my_day_spinner.setText("" + sessionList.get(i).getName());
                        data.setAnswer("" + sessionList.get(i).getId());
                        break;
                    }
                }

                viewHolder.tv_end_my_day_spinner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ListDialog(activity, activity.getString(R.string.select), sessionList, new DialogCallBackClickListener() {
                            @Override
                            public void onSelect(DialogInterface dialog, int which) {
                                // Only the row at adapter position 5 reports the chosen index to
                                // the host through callDropDownApi, and it does so before the
                                // local selection is updated.
                                if (viewHolder.getAdapterPosition() == 5) {
                                    if (context instanceof BeatAddCcsActivity) {
                                        ((BeatAddCcsActivity) activity).callDropDownApi(which);
                                    }
                                }
                                // Clears the first entry currently flagged "1" before flagging the
                                // new one, which keeps a single selection as long as no more than
                                // one was flagged.
                                for (int i = 0; i < sessionList.size(); i++) {
                                    if (sessionList.get(i).getSelected().equals("1")) {
                                        sessionList.get(i).setSelected("");
                                        break;
                                    }
                                }
                                dialog.dismiss();
                                // which indexes sessionList, which keeps the same order as
                                // data.getValues(), so the flag, shown name and stored id all come
                                // from the same entry.
                                sessionList.get(which).setSelected("1");
                                viewHolder.tv_end_my_day_spinner.setText("" + sessionList.get(which).getName());
                                data.setAnswer("" + sessionList.get(which).getId());
                            }
                        }).show();
                    }
                });
                break;
            case "number":
                viewHolder.et_end_my_day_number.setHint(data.getPlaceholder());
                viewHolder.et_end_my_day_number.setInputType(InputType.TYPE_CLASS_NUMBER);
                // The stored answer is written before the watcher is attached, so filling the box
                // here does not trigger that watcher.
                viewHolder.et_end_my_day_number.setText(data.getAnswer().toString());

                // The number box is disabled under the same host and EDIT_FLAG rule as the
                // date-time field.
                if (context instanceof BeatAddCcsActivity && BeatAddCcsActivity.EDIT_FLAG == 0) {
                    viewHolder.et_end_my_day_number.setEnabled(false);
                }


                // The field's max is reused as a length limit: a max of "10" passes "LEN_10" to
                // InputUtils.setValidate, and the returned filters replace any already on the
                // view. An empty max leaves the filters unchanged.
                if (!data.getMax().equals(""))
                    viewHolder.et_end_my_day_number.setFilters(InputUtils.setValidate("LEN_" + data.getMax()));
                viewHolder.et_end_my_day_number.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Updates the answer on every keystroke with the trimmed text, so the
                        // stored value has no leading or trailing spaces even while the box still
                        // shows them.
                        data.setAnswer("" + viewHolder.et_end_my_day_number.getText().toString().trim());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                viewHolder.et_end_my_day_number.setVisibility(View.VISIBLE);
                break;
            case "alpha_number":
                viewHolder.et_end_my_day_alpha_number.setHint(data.getPlaceholder());
                viewHolder.et_end_my_day_alpha_number.setInputType(InputType.TYPE_CLASS_TEXT);
                viewHolder.et_end_my_day_alpha_number.setText(data.getAnswer().toString());

                if (context instanceof BeatAddCcsActivity && BeatAddCcsActivity.EDIT_FLAG == 0) {
                    viewHolder.et_end_my_day_alpha_number.setEnabled(false);
                }
                // The alphanumeric filter is always applied, and the length filter is added only
                // when a max is given.
                if (!data.getMax().equals(""))
                    viewHolder.et_end_my_day_alpha_number.setFilters(InputUtils.setValidate(InputUtils.ALPHA_NUMERIC, "LEN_" + data.getMax()));
                else
                    viewHolder.et_end_my_day_alpha_number.setFilters(InputUtils.setValidate(InputUtils.ALPHA_NUMERIC));
                viewHolder.et_end_my_day_alpha_number.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The answer is refreshed with the trimmed text on each change, the same
                        // way as in the number case.
                        data.setAnswer("" + viewHolder.et_end_my_day_alpha_number.getText().toString().trim());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                viewHolder.et_end_my_day_alpha_number.setVisibility(View.VISIBLE);
                break;
            case "text":
                viewHolder.et_end_my_day_edit.setHint(data.getPlaceholder());
                viewHolder.et_end_my_day_edit.setInputType(InputType.TYPE_CLASS_TEXT);
                // The existing answer is written before the watcher is attached, so the initial
                // fill does not trigger the watcher.
                viewHolder.et_end_my_day_edit.setText(data.getAnswer().toString());

                if (context instanceof BeatAddCcsActivity && BeatAddCcsActivity.EDIT_FLAG == 0) {
                    viewHolder.et_end_my_day_edit.setEnabled(false);
                }


                // The same "LEN_" plus max rule applies as in the number case, and with no max the
                // view keeps its existing filters.
                if (!data.getMax().equals(""))
                    viewHolder.et_end_my_day_edit.setFilters(InputUtils.setValidate("LEN_" + data.getMax()));
                viewHolder.et_end_my_day_edit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Stores the trimmed text on each change; an empty box stores an empty
                        // string.
                        data.setAnswer("" + viewHolder.et_end_my_day_edit.getText().toString().trim());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                viewHolder.et_end_my_day_edit.setVisibility(View.VISIBLE);
                break;

            case "email":
                viewHolder.et_end_my_day_email.setHint(data.getPlaceholder());
                // Combines the text class with the email variation, so the keyboard is set up for
                // email input.
                viewHolder.et_end_my_day_email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                viewHolder.et_end_my_day_email.setText(data.getAnswer().toString());

                if (context instanceof BeatAddCcsActivity && BeatAddCcsActivity.EDIT_FLAG == 0) {
                    viewHolder.et_end_my_day_email.setEnabled(false);
                }

                // The email filter is always applied, and a length limit is added when max is set.
                if (!data.getMax().equals(""))
                    viewHolder.et_end_my_day_email.setFilters(InputUtils.setValidate(InputUtils.EMAIL, "LEN_" + data.getMax()));
                else
                    viewHolder.et_end_my_day_email.setFilters(InputUtils.setValidate(InputUtils.EMAIL));
                viewHolder.et_end_my_day_email.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The answer is refreshed with the trimmed text on each change, the same
                        // way as the other text inputs.
                        data.setAnswer("" + viewHolder.et_end_my_day_email.getText().toString().trim());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                viewHolder.et_end_my_day_email.setVisibility(View.VISIBLE);
                break;

            case "gps":
                viewHolder.ll_gps.setVisibility(View.VISIBLE);
                // An empty answer means no location has been picked yet: the placeholder is shown,
                // and tapping it asks the host to pick for this position.
                if (endMyDayFlexiList.get(position).getAnswer().toString().equals("")) {
                    viewHolder.ll_empty_gps.setVisibility(View.VISIBLE);
                    viewHolder.rl_gps_content.setVisibility(View.GONE);

                    viewHolder.ll_empty_gps.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activity instanceof BeatAddCcsActivity) {
                                ((BeatAddCcsActivity) activity).callGpsPicker(position);
                            }
                        }
                    });
                }
                else {
                    viewHolder.ll_empty_gps.setVisibility(View.GONE);
                    viewHolder.rl_gps_content.setVisibility(View.VISIBLE);

                    // A picked location is expected as a List of strings, with index 0 as the
                    // tappable label and index 1 as an optional address. A non-empty answer that
                    // is not a List leaves list_gps empty, so neither the label nor its listener
                    // is set.
                    List<String> list_gps = new ArrayList<>();
                    if (data.getAnswer() instanceof List) {
                        list_gps = ((List<String>) data.getAnswer());
                    }

                    if (list_gps.size() > 0) {
                        String name = list_gps.get(0);
                        // The name is wrapped in <u> tags and passed through Html.fromHtml to show
                        // it underlined; tapping it asks the host to show this position's
                        // location.
                        viewHolder.tv_gps_value.setText(Html.fromHtml("<u>" + name + "</u>"));
                        viewHolder.tv_gps_value.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (activity instanceof BeatAddCcsActivity) {
                                    ((BeatAddCcsActivity) activity).callGpsView(position);
                                }
                            }
                        });
                    }
                    // The address line is shown only when a second entry exists and is not empty;
                    // otherwise it is hidden.
                    if (list_gps.size() > 1 && !list_gps.get(1).equals("")) {
                        String address = list_gps.get(1);
                        viewHolder.tv_gps_address.setVisibility(View.VISIBLE);
                        viewHolder.tv_gps_address.setText(address);
                    }
                    else {
                        viewHolder.tv_gps_address.setVisibility(View.GONE);
                    }

                    viewHolder.iv_gps_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing the answer to an empty string and redrawing every row sends
                            // this row back to the empty placeholder branch.
                            endMyDayFlexiList.get(position).setAnswer("");
                            notifyDataSetChanged();
                        }
                    });
                }
                break;
            case "image": {
                viewHolder.ll_profile.setVisibility(View.VISIBLE);
                viewHolder.tv_profile_title.setVisibility(View.GONE);
                viewHolder.tv_profile_desc.setVisibility(View.GONE);

                // The subtitle and description were hidden just above and are shown only when
                // non-empty, so blank text takes no space.
                if (!data.getSubTitle().equals("")) {
                    viewHolder.tv_profile_title.setVisibility(View.VISIBLE);
                    viewHolder.tv_profile_title.setText(data.getSubTitle());
                }
                if (!data.getDescription().equals("")) {
                    viewHolder.tv_profile_desc.setVisibility(View.VISIBLE);
                    viewHolder.tv_profile_desc.setText(data.getDescription());
                }
                // An empty answer shows the placeholder, and tapping it calls the same host picker
                // method that attachment rows use.
                if (endMyDayFlexiList.get(position).getAnswer().toString().equals("")) {
                    viewHolder.ll_empty_profile_image.setVisibility(View.VISIBLE);
                    viewHolder.rl_profile_image.setVisibility(View.GONE);

                    viewHolder.ll_empty_profile_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activity instanceof BeatAddCcsActivity) {
                                ((BeatAddCcsActivity) activity).callIntentPicker(position);
                            }
                        }
                    });
                } else {
                    viewHolder.ll_empty_profile_image.setVisibility(View.GONE);
                    viewHolder.rl_profile_image.setVisibility(View.VISIBLE);

                    // The answer's string form is used as the image source both for the thumbnail
                    // and for the full popup opened by a tap.
                    ImageUtils.loadImage(activity, viewHolder.iv_profile_image, endMyDayFlexiList.get(position).getAnswer().toString(), false, false);
                    viewHolder.iv_profile_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageUtils.popupImage(activity, endMyDayFlexiList.get(position).getAnswer().toString());
                        }
                    });
                    viewHolder.iv_profile_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clears the image and redraws, so the row returns to its empty
                            // placeholder.
                            endMyDayFlexiList.get(position).setAnswer("");
                            notifyDataSetChanged();
                        }
                    });
                }
            }
            break;
            case "attachment":
            // Both spellings of the type are handled by the same branch.
            case "attachments":
                viewHolder.ll_attachment.setVisibility(View.VISIBLE);

                // An answer counts as empty when it is either "" or "[]", which is the string form
                // of an empty List.
                if (endMyDayFlexiList.get(position).getAnswer().toString().equals("")
                        || endMyDayFlexiList.get(position).getAnswer().toString().equals("[]"))
                {

                    viewHolder.ll_empty_upload.setVisibility(View.VISIBLE);
                    viewHolder.rv_upload.setVisibility(View.GONE);
                    viewHolder.ll_empty_upload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activity instanceof BeatAddCcsActivity) {
                                ((BeatAddCcsActivity) activity).callIntentPicker(position);
                            }
                        }
                    });

                } else {
                    viewHolder.ll_empty_upload.setVisibility(View.GONE);
                    viewHolder.rv_upload.setVisibility(View.VISIBLE);

                    // list is the answer object itself, not a copy, so inserting the "EMPTY"
                    // marker at index 0 also changes the stored answer. The check prevents adding
                    // it again on a rebind; for example, ["a.pdf"] becomes ["EMPTY","a.pdf"]. A
                    // non-List answer gives an empty list instead.
                    List<String> list = new ArrayList<>();
                    if(data.getAnswer() instanceof List)
                    {
                        list = ((List<String>)data.getAnswer());
                    }
                    if(list.size() > 0 && !list.get(0).equals("EMPTY"))
                    {
                        list.add(0,"EMPTY");
                    }

                    // A new upload adapter is built on each bind and receives the row position
                    // along with the list.
                    MyClaimUploadAdapter adapter = new MyClaimUploadAdapter(activity, list,position, true);
                    viewHolder.rv_upload.setAdapter(adapter);
                }

                break;
            case "checkbox":
                // Existing checkboxes are removed before rebuilding, so a rebind does not
                // duplicate them.
                viewHolder.ll_survey_checkbox_linear.removeAllViews();
                for (int i = 0; i < data.getValues().size(); i++)
                {
                    final ListDialogResponse answer = data.getValues().get(i);
                    final CheckBox checkBox = new CheckBox(activity);
                    // The height is a fixed 90 raw pixels, while the padding below is converted
                    // from dp.
                    checkBox.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 90));
                    checkBox.setButtonDrawable(R.drawable.checkbox_button_selector);
                    checkBox.setText("   " + answer.getName());

                    DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                    // applyDimension scales dp by the screen density, and the cast truncates: at
                    // density 2.0, 10dp becomes 20px and 5dp becomes 10px.
                    int padding10 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, metrics);
                    int padding5 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, metrics);
                    checkBox.setPadding(padding10, padding5, padding10, padding5);
                    checkBox.setCompoundDrawablePadding(padding10);

                    // Each change rewrites the answer as a list of the ids of all values flagged
                    // "1", in value order. For example, checking ids 3 and 7 gives ["3","7"], and
                    // unchecking everything gives an empty list.
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                answer.setSelected("1");
                            } else {
                                // Unchecking stores "0" rather than the empty string the dropdown
                                // uses; both differ from "1", so the rebuilt list is the same
                                // either way.
                                answer.setSelected("0");
                            }

                            List<String> selected_values = new ArrayList<>();
                            for (int j = 0; j < data.getValues().size(); j++)
                            {
                                if (data.getValues().get(j).getSelected().equals("1"))
                                {
                                    selected_values.add(String.valueOf(data.getValues().get(j).getId()));
                                }
                            }
                            endMyDayFlexiList.get(position).setAnswer(selected_values);
                        }
                    });

                    // The listener is attached before setChecked, so pre-checking a box fires it
                    // and rebuilds the answer from the flags at bind time.
                    if (answer.getSelected().equals("1")) {
                        checkBox.setChecked(true);
                    }
                    viewHolder.ll_survey_checkbox_linear.addView(checkBox);

                }
                viewHolder.ll_survey_checkbox_linear.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Hides the ten type-level containers; inner pieces such as the GPS address or the empty
     * placeholders are set inside each case instead.
     */
    private void setViewGone(ItemViewHolder viewHolder) {
        viewHolder.et_end_my_day_number.setVisibility(View.GONE);
        viewHolder.et_end_my_day_alpha_number.setVisibility(View.GONE);
        viewHolder.et_end_my_day_edit.setVisibility(View.GONE);
        viewHolder.et_end_my_day_email.setVisibility(View.GONE);
        viewHolder.tv_date_time.setVisibility(View.GONE);
        viewHolder.tv_end_my_day_spinner.setVisibility(View.GONE);
        viewHolder.ll_attachment.setVisibility(View.GONE);
        viewHolder.ll_gps.setVisibility(View.GONE);
        viewHolder.ll_survey_checkbox_linear.setVisibility(View.GONE);
        viewHolder.ll_profile.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Rows map one to one onto the list entries.
        return endMyDayFlexiList.size();
    }

    /**
     * Opens a date dialog for the question. On a pick it stores the date in fromDetails, shows it,
     * clears toDetails and the answer, then opens the time dialog, so the answer is rebuilt only
     * once a time is chosen.
     */
    private void showDatePicker(final TextView tv_date_time, final SurveyClaimFields question, String date_type) {

        // The time-of-day fields are zeroed and stay zero after the picked day, month and year are
        // set, so this calendar holds midnight of the chosen day.
        final Calendar calendar_outPut = Calendar.getInstance();
        // Sets the dialog's starting date: today, unless the "to" branch below moves it.
        final Calendar now = Calendar.getInstance();

        calendar_outPut.set(Calendar.DAY_OF_MONTH, 0);
        calendar_outPut.set(Calendar.MONTH, 0);
        calendar_outPut.set(Calendar.YEAR, 0);
        calendar_outPut.set(Calendar.HOUR_OF_DAY, 0);
        calendar_outPut.set(Calendar.HOUR, 0);
        calendar_outPut.set(Calendar.MINUTE, 0);
        calendar_outPut.set(Calendar.SECOND, 0);

        // For "to" with a stored from date, the dialog opens on that date, parsed as yyyy-MM-dd; a
        // value that fails to parse keeps today.
        if(date_type.equals("to") && !question.getFromDetails().equals("")) {
            try {
                now.setTime(sdf_sql.parse(question.getFromDetails()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        final DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {

            // The flag belongs to this listener instance, so the time dialog opens at most once
            // for this date dialog even if onDateSet fires again.
            boolean one_time_click = true;

            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String date = "";
                // Callbacks are ignored unless the picker view is on screen.
                if (view.isShown()) {
                    calendar_outPut.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    calendar_outPut.set(Calendar.MONTH, month);
                    calendar_outPut.set(Calendar.YEAR, year);
                    try {
                        date = sdf_sql.format(calendar_outPut.getTime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    question.setFromDetails(date);

                    try {
                        tv_date_time.setText(sdf_show_date.format(sdf_sql.parse(date)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Clears the previous time and the answer, so picking only a date leaves the
                    // answer empty until a time is set.
                    question.setToDetails("");
                    question.setAnswer("");

                    if(one_time_click){
                        one_time_click = false;
                        showTimepicker(tv_date_time, question, "date_time_to");
                    }
                }
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

        // Bounds are parsed as yyyy-MM-dd; a bound that fails to parse is logged and that side of
        // the picker is left open.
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

        // This runs after the min bound above, so for "to" the stored from date overrides the
        // question's own minimum.
        if(date_type.equals("to") && !question.getFromDetails().equals(""))
        {
            datePickerDialog.getDatePicker().setMinDate(now.getTimeInMillis());
        }

        datePickerDialog.show();
    }

    /**
     * Opens a 12-hour time dialog. The picked time is stored in toDetails, appended to the date
     * text, and joined with fromDetails to form the final answer.
     */
    private void showTimepicker(final TextView tv_date_time, final SurveyClaimFields question, String time_type) {

        // Today's date with a zeroed time; only the hour and minute are overwritten by the pick,
        // so seconds remain 0.
        final Calendar calendar_outPut = Calendar.getInstance();
        calendar_outPut.set(Calendar.HOUR_OF_DAY, 0);
        calendar_outPut.set(Calendar.HOUR, 0);
        calendar_outPut.set(Calendar.MINUTE, 0);
        calendar_outPut.set(Calendar.SECOND, 0);

        // Sets the dialog's starting time: the current time, unless the "to" branch below seeds
        // it.
        final Calendar current_time = Calendar.getInstance();

        NativeUtils.ErrorLog("calendarOutput", calendar_outPut.getTime().toString());

        // For "to", fromDetails is parsed as a full date-time to seed the starting hour and
        // minute; if it does not parse, the current time is kept.
        if(time_type.equals("to") && !question.getFromDetails().equals(""))
        {
            Calendar now = Calendar.getInstance();
            try {
                now.setTime(sdf_date_time.parse(question.getFromDetails()));
                current_time.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
                current_time.set(Calendar.HOUR, now.get(Calendar.HOUR));
                current_time.set(Calendar.AM_PM, now.get(Calendar.AM_PM));
                current_time.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
                current_time.set(Calendar.SECOND, now.get(Calendar.SECOND));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        TimePickerDialog timePickerDialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int ofMinutes) {

                // Setting HOUR_OF_DAY also fixes the AM/PM state, so 17 is formatted as 05 PM by
                // the display pattern.
                calendar_outPut.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar_outPut.set(Calendar.MINUTE, ofMinutes);

                String time = "";
                try {
                    time = sdf_time.format(calendar_outPut.getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                question.setToDetails(time);


                // Appends the time to whatever text the date dialog left: picking 17:30 adds "
                // 05:30 PM" after the date, matching the display format used on bind.
                String date_time = tv_date_time.getText().toString();
                tv_date_time.setText(date_time + " " + sdf_show_time.format(calendar_outPut.getTime()));

                // Rebuilds the answer in "yyyy-MM-dd HH:mm:ss", the same format the bind step
                // parses, for example the from date + " 17:30:00".
                question.setAnswer(question.getFromDetails() + " " + question.getToDetails());


            }

        }, current_time.get(Calendar.HOUR_OF_DAY), current_time.get(Calendar.MINUTE), false);
        timePickerDialog.show();
    }
}
