/*
 * Turns a server-described separation form into a RecyclerView list, one row per Seperation field.
 * The field's type string decides which widgets the row shows, and user input is written back into
 * that field's answer. Binding runs through setDyanamicFields: it hides every widget, shows and
 * fills the ones the type needs, then locks inputs when isNotEditable is set. Listeners capture
 * the bound field object, so the fields list itself holds the form's state for whoever reads the
 * answers. Image, attachment and signature rows pass their position to the host activity, and date
 * rows go through showDatePicker, which may call the ApplySeparationCallBack or AbscondClick
 * listener.
 */
package com.lanvitia.peopledesk.mytab.seperation;

import android.app.Activity;
import android.app.DatePickerDialog;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.locationshare.SetDynamicFieldLayout;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.seperation.SeperationResponce;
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

public class SeperationFlexiAdapter extends RecyclerView.Adapter<SeperationFlexiAdapter.FlexiAdapterViewHolder> {

    /**
     * When true, disableClickEvent locks inputs after each bind and image taps stop opening the
     * picker; it is read at bind and click time, so a change only shows once rows are rebound.
     */
    public boolean isNotEditable = false;
    /**
     * When true, dropdown rows never expand the extra sub-field layout for the chosen option,
     * neither on bind nor after a new choice.
     */
    boolean isFromSeperationFinal = false;
    /**
     * Screen format for dates, day-month-year separated by dashes.
     */
    final SimpleDateFormat sdf_show_date = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * Format a stored date answer must match to be reformatted on bind; answers that do not match
     * are shown as their raw text.
     */
    final SimpleDateFormat sdf_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Storage format for picked dates and for min and max bounds; the US locale keeps digits ASCII
     * whatever the device locale.
     */
    final SimpleDateFormat sdf_sql = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Backing data; each row edits its element in place, so the caller's list carries the answers
     * after input.
     */
    private List<SeperationResponce.Seperation> fields;
    private Activity context;
    /**
     * Optional, and only consulted for "from" date picks inside SeperationFullAndFinalActivity.
     */
    private ApplySeparationCallBack applySeparationCallBack = null;
    /**
     * Set only by the four-argument constructor, and called when a field named date_of_absconded
     * gets a date.
     */
    private AbscondClick abscondClick;

    public SeperationFlexiAdapter(Activity context, List<SeperationResponce.Seperation> fields) {
        this.context = context;
        this.fields = fields;
    }

    public SeperationFlexiAdapter(Activity context, List<SeperationResponce.Seperation> fields, boolean isFromSeperationFinal) {
        this.context = context;
        this.fields = fields;
        this.isFromSeperationFinal = isFromSeperationFinal;
    }

    public SeperationFlexiAdapter(Activity context, List<SeperationResponce.Seperation> fields, boolean isFromSeperationFinal, AbscondClick abscondClick) {
        this.context = context;
        this.fields = fields;
        this.isFromSeperationFinal = isFromSeperationFinal;
        this.abscondClick = abscondClick;
    }

    public void setApplySeparationCallBack(ApplySeparationCallBack applySeparationCallBack) {
        this.applySeparationCallBack = applySeparationCallBack;
    }

    /**
     * Shows the label with a red superscript asterisk when the field is mandatory. For example,
     * label "Reason" with isMandatory "1" renders as Reason followed by a raised red *. An empty
     * label hides the title view, and any flag other than "1" leaves out the asterisk.
     */
    private static void setSuperscriptTextForValidation(TextView textView, String typeString, String isMandatory) {

        if (typeString.equals("")) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder();

            SpannableString spannableString = new SpannableString(typeString);
            builder.append(spannableString);

            // The flag arrives as text from String.valueOf, so a numeric 1 in the model still
            // matches "1" here.
            if (isMandatory.equals("1")) {
                SpannableString superScript = new SpannableString("*");
                superScript.setSpan(new SuperscriptSpan(), 0, superScript.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                superScript.setSpan(new ForegroundColorSpan(Color.RED), 0, superScript.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(superScript);
            }

            textView.setText(builder, TextView.BufferType.SPANNABLE);
        }
    }

    @Override
    public FlexiAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every field type shares this one row layout; binding decides which of its sections are
        // visible.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.row_asset_flexi_fields, parent, false);
        return new FlexiAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FlexiAdapterViewHolder holder, int position) {
        // A ParseException from binding is only logged, so the row keeps whatever widgets were set
        // before the failure.
        try {
            setDyanamicFields(holder, position, fields.get(position));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the field type, and unknown types fall to default, showing only the title.
     * Each text case sets hint, input type and filters before setText, so the restored answer goes
     * through the same character and length filters as typed input.
     */
    private void setDyanamicFields(FlexiAdapterViewHolder holder, int position, SeperationResponce.Seperation question) throws ParseException {
        String typeString = question.getFieldType();
        setSuperscriptTextForValidation(holder.tv_title, question.getFieldLabel(),
                String.valueOf(question.getFieldMandatory()));
        // Holders are recycled, so every type's widgets are hidden, and the inputs enabled, before
        // the switch shows the ones this field needs. Without this, a row reused from another field
        // type would still show that type's widgets.
        setViewGone(holder);
        switch (typeString) {
            case "text_char":
                holder.et_asset_edit.setHint(question.getFieldPlaceholder());
                holder.et_asset_edit.setInputType(InputType.TYPE_CLASS_TEXT);
                // For text types, max holds a character limit passed to InputUtils as a "LEN_"
                // token; for example, max "50" becomes "LEN_50" alongside the NAME rule. An empty
                // max drops the length limit but keeps the NAME rule.
                if (!question.getMax().equals("")) {
                    holder.et_asset_edit.setFilters(InputUtils.
                            setValidate(InputUtils.NAME, "LEN_" + question.getMax()));
                } else {
                    holder.et_asset_edit.setFilters(InputUtils.setValidate(InputUtils.NAME));
                }
                // setText fires the holder's permanent watcher, which writes the trimmed text back
                // into this field's answer.
                holder.et_asset_edit.setText(question.getAnswer().toString());
                holder.et_asset_edit.setVisibility(View.VISIBLE);
                break;
            case "read_only":
            case "text":
                holder.et_asset_edit.setHint(question.getFieldPlaceholder());
                holder.et_asset_edit.setInputType(InputType.TYPE_CLASS_TEXT);
                // read_only reuses the text setup but disables the box; setViewGone enables it
                // again on the next bind, so a recycled row does not stay locked.
                if (typeString.equals("read_only")) {
                    holder.et_asset_edit.setEnabled(false);
                    holder.et_asset_edit.setFocusable(false);
                }
                if (!question.getMax().equals("")) {
                    holder.et_asset_edit.setFilters(InputUtils.
                            setValidate("LEN_" + question.getMax()));
                } else {
                    // An empty filter array clears filters left by a previous field shown in this
                    // holder.
                    holder.et_asset_edit.setFilters(new InputFilter[0]);
                }
                holder.et_asset_edit.setText(question.getAnswer().toString());
                holder.et_asset_edit.setVisibility(View.VISIBLE);
                break;
            case "alpha_number":
                holder.et_asset_edit.setHint(question.getFieldPlaceholder());
                holder.et_asset_edit.setInputType(InputType.TYPE_CLASS_TEXT);
                if (!question.getMax().equals("")) {
                    holder.et_asset_edit.setFilters(InputUtils.
                            setValidate(InputUtils.ALPHA_NUMERIC, "LEN_" + question.getMax()));
                } else {
                    holder.et_asset_edit.setFilters(InputUtils.setValidate(InputUtils.ALPHA_NUMERIC));
                }
                holder.et_asset_edit.setText(question.getAnswer().toString());
                holder.et_asset_edit.setVisibility(View.VISIBLE);
                break;
            case "email":
                holder.et_asset_edit.setHint(question.getFieldPlaceholder());
                // The email variation only changes the keyboard; which characters are allowed
                // comes from the EMAIL filter below.
                holder.et_asset_edit.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
                if (!question.getMax().equals("")) {
                    holder.et_asset_edit.setFilters(InputUtils.
                            setValidate(InputUtils.EMAIL, "LEN_" + question.getMax()));
                } else {
                    holder.et_asset_edit.setFilters(InputUtils.setValidate(InputUtils.EMAIL));
                }
                holder.et_asset_edit.setText(question.getAnswer().toString());
                holder.et_asset_edit.setVisibility(View.VISIBLE);
                break;
            case "decimal_number":
                holder.et_asset_edit.setHint(question.getFieldPlaceholder());
                holder.et_asset_edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // Decimals get no length rule, and filters from a previous field are cleared.
                holder.et_asset_edit.setFilters(new InputFilter[0]);
                holder.et_asset_edit.setText(question.getAnswer().toString());
                holder.et_asset_edit.setVisibility(View.VISIBLE);
                break;
            case "number":
                holder.et_asset_number.setHint(question.getFieldPlaceholder());
                holder.et_asset_number.setInputType(InputType.TYPE_CLASS_NUMBER);
                // The old watcher belongs to whichever field this holder showed before. Removing
                // it before setText stops the restored text from being written into that other
                // field's answer.
                if (holder.numberWatcher != null) {
                    holder.et_asset_number.removeTextChangedListener(holder.numberWatcher);
                }
                if (!question.getMax().equals("")) {
                    holder.et_asset_number.setFilters(InputUtils.setValidate("LEN_" + question.getMax()));
                } else {
                    holder.et_asset_number.setFilters(new InputFilter[0]);
                }
                holder.et_asset_number.setText(question.getAnswer().toString());
                // A new watcher per bind captures this row's question, so typed digits are stored,
                // trimmed, as its answer.
                holder.numberWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        question.setAnswer("" + charSequence.toString().trim());
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                };
                holder.et_asset_number.addTextChangedListener(holder.numberWatcher);
                holder.et_asset_number.setVisibility(View.VISIBLE);
                break;
            case "dropdown":

                holder.tv_asset_spinner.setVisibility(View.VISIBLE);

                // The copy is a new list holding the same option objects, so changing an option's
                // selected flag changes the question's own values.
                final List<ListDialogResponse> sessionList = new ArrayList<>();
                sessionList.addAll(question.getValues());
                holder.tv_asset_spinner.setHint(question.getFieldPlaceholder());
                // Cleared first so a recycled row does not show another field's choice when no
                // option is marked selected.
                holder.tv_asset_spinner.setText("");
                // The first option marked "1" names the current choice and, outside the final
                // settlement view, expands that option's sub-fields.
                for (int i = 0; i < sessionList.size(); i++) {
                    if (sessionList.get(i).getSelected().equals("1")) {
                        holder.tv_asset_spinner.setText("" + sessionList.get(i).getName());
                        if (!isFromSeperationFinal)
                            setDynamicSubFields(holder, sessionList, i);
                        break;
                    }
                }

                holder.tv_asset_spinner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // ListDialog shows the options and reports the tapped index. For example,
                        // if option A is marked "1" and the user taps B, A's flag is cleared, B is
                        // marked "1", the spinner shows B's name and the answer becomes B's id as
                        // a string.
                        new ListDialog(context, context.getString(R.string.select), sessionList, new DialogCallBackClickListener() {
                            @Override
                            public void onSelect(DialogInterface dialog, int which) {
                                // Only the first marked option is cleared, which keeps a single
                                // option marked as long as the data started with at most one.
                                for (int i = 0; i < sessionList.size(); i++) {
                                    if (sessionList.get(i).getSelected().equals("1")) {
                                        sessionList.get(i).setSelected("");
                                        break;
                                    }
                                }
                                dialog.dismiss();
                                sessionList.get(which).setSelected("1");
                                holder.tv_asset_spinner.setText("" + sessionList.get(which).getName());
                                question.setAnswer("" + sessionList.get(which).getId());

                                if (!isFromSeperationFinal)
                                    setDynamicSubFields(holder, sessionList, which);


                            }
                        }).show();

                    }
                });

                break;
            case "date":
            case "read_only_date":
                holder.tv_date_time.setVisibility(View.VISIBLE);
                holder.tv_date_time.setHint(context.getString(R.string.select));
                // read_only_date shows the stored date but ignores taps, because a disabled view
                // does not deliver clicks.
                if (typeString.equals("read_only_date")) {
                    holder.tv_date_time.setEnabled(false);
                    holder.tv_date_time.setFocusable(false);
                }
                // An answer in the yyyy-MM-dd HH:mm:ss form displays as dd-MM-yyyy. A plain
                // yyyy-MM-dd answer, which is what the picker stores, fails this parse and is
                // shown as stored.
                if (!question.getAnswer().toString().equals("")) {
                    try {
                        String showing_date = sdf_show_date.format(sdf_format.parse(String.valueOf(question.getAnswer())));
                        holder.tv_date_time.setText(showing_date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        holder.tv_date_time.setText(question.getAnswer().toString());
                    }
                } else {
                    holder.tv_date_time.setText("");
                }
                // Replaces the generic "select" hint set above, even when the placeholder is
                // empty.
                holder.tv_date_time.setHint(question.getFieldPlaceholder());

                holder.tv_date_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Always opens with key "from", so the picked date becomes the answer
                        // directly.
                        showDatePicker(holder.tv_date_time, question, "from");
                    }
                });
                break;
            case "image":
                // Title and description start hidden and are shown only when present, so a
                // recycled row shows nothing left over.
                holder.ll_profile.setVisibility(View.VISIBLE);
                holder.tv_profile_title.setVisibility(View.GONE);
                holder.tv_profile_desc.setVisibility(View.GONE);

                if (!question.getSubTitle().equals("")) {
                    holder.tv_profile_title.setVisibility(View.VISIBLE);
                    holder.tv_profile_title.setText(question.getSubTitle());
                }

                if (!question.getDescription().equals("")) {
                    holder.tv_profile_desc.setVisibility(View.VISIBLE);
                    holder.tv_profile_desc.setText(question.getDescription());
                }

                // An empty answer shows the upload placeholder. Otherwise the answer is loaded as
                // an image reference, with tap-to-replace and a remove button.
                if (question.getAnswer().toString().equals("")) {
                    holder.ll_empty_profile_image.setVisibility(View.VISIBLE);
                    holder.rl_profile_image.setVisibility(View.GONE);

                    holder.ll_empty_profile_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!isNotEditable)
                                if (context instanceof SeperationFullAndFinalActivity) {
                                    // The attachment type is stored in NativeUtils before the
                                    // picker opens, and the position tells the activity which
                                    // field should receive the result.
                                    NativeUtils.setAttachmentType(typeString);
                                    ((SeperationFullAndFinalActivity) context).callIntentPicker(position);
                                }
                        }
                    });
                } else {
                    holder.ll_empty_profile_image.setVisibility(View.GONE);
                    holder.rl_profile_image.setVisibility(View.VISIBLE);

                    ImageUtils.loadImage(context, holder.iv_profile_image, question.getAnswer().toString(), false, false);

                    holder.iv_profile_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!isNotEditable)
                                if (context instanceof SeperationFullAndFinalActivity) {
                                    NativeUtils.setAttachmentType(typeString);
                                    ((SeperationFullAndFinalActivity) context).callIntentPicker(position);
                                }
                        }
                    });

                    holder.iv_profile_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clearing the answer and rebinding every row switches this row back
                            // to the empty placeholder.
                            question.setAnswer("");
                            notifyDataSetChanged();
                        }
                    });
                }
                break;
            case "attachment":
            case "attachments":

                holder.ll_attachment.setVisibility(View.VISIBLE);
                // An empty string and the literal "[]" both count as no files.
                if (fields.get(position).getAnswer().toString().equals("") ||
                        fields.get(position).getAnswer().toString().equals("[]")) {
                    holder.ll_empty_upload.setVisibility(View.VISIBLE);
                    holder.rv_upload.setVisibility(View.GONE);

                    holder.ll_empty_upload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (context instanceof SeperationActivity) {
                                ((SeperationActivity) context).callIntentPicker(position);
                            }
                        }
                    });
                } else {
                    holder.ll_empty_upload.setVisibility(View.GONE);
                    holder.rv_upload.setVisibility(View.VISIBLE);

                    //UPLOAD FILES
                    List<String> images = new ArrayList<>();
                    // Only a List answer is used; any other non-empty answer leaves an empty list
                    // for the upload adapter.
                    if (question.getAnswer() instanceof List) {
                        images = (List<String>) question.getAnswer();
                    }
                    // A leading "EMPTY" marker is inserted once, so ["a","b"] becomes
                    // ["EMPTY","a","b"]. The cast list is the answer object itself, so the marker
                    // stays in the stored answer, and this check stops it being added again on
                    // rebind.
                    if (images.size() > 0) {
                        if (!images.get(0).equals("EMPTY")) {
                            images.add(0, "EMPTY");
                        }
                    }
                    MyClaimUploadAdapter myClaimUploadAdapter = new MyClaimUploadAdapter(context, images, position, true);
                    holder.rv_upload.setAdapter(myClaimUploadAdapter);
                }
                break;
            case "rating":
                holder.ll_rating.setVisibility(View.VISIBLE);
                // The listener comes off first, so setting the stars and rating below does not
                // write into the answer of this field or of one bound earlier.
                holder.rb_rating.setOnRatingBarChangeListener(null);
                // For ratings, max is the star count and must be an integer string; "7" gives
                // seven stars with a maximum of 7, and an empty max gives 5.
                if (!question.getMax().equals("")) {
                    holder.rb_rating.setNumStars(Integer.parseInt(question.getMax()));
                    holder.rb_rating.setMax(Integer.parseInt(question.getMax()));
                } else {
                    holder.rb_rating.setNumStars(5);
                    holder.rb_rating.setMax(5);
                }

                if (!question.getAnswer().toString().equals("")) {
                    // The stored answer must be an integer string; "3" fills three stars.
                    holder.rb_rating.setRating(Integer.parseInt(question.getAnswer().toString()));
                } else {
                    holder.rb_rating.setRating(0);
                }

                holder.rb_rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean b) {
                        // The rating is cut to whole stars before storing, so 3.5 is saved as "3".
                        int i = (int) ratingBar.getRating();
                        question.setAnswer(String.valueOf(i));
                    }
                });
                break;
            case "signature":
                // An empty answer shows the tap-to-draw placeholder, using the field's placeholder
                // text or a default prompt; otherwise the answer is loaded as the signature image.
                if (question.getAnswer().equals("")) {
                    holder.ll_dummy_signature.setVisibility(View.VISIBLE);
                    holder.rl_signature_content.setVisibility(View.GONE);

                    if (!question.getFieldPlaceholder().equals("")) {
                        holder.tv_signature_placeholder.setText(question.getFieldPlaceholder());
                    } else {
                        holder.tv_signature_placeholder.setText("Tap here to draw signature");
                    }

                    holder.ll_dummy_signature.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The signature screen opens only when the host is SeperationActivity,
                            // and the position tells it which field gets the result.
                            if (context instanceof SeperationActivity) {
                                ((SeperationActivity) context).callSignature(position);
                            }
                        }
                    });
                } else {
                    holder.ll_dummy_signature.setVisibility(View.GONE);
                    holder.rl_signature_content.setVisibility(View.VISIBLE);

                    ImageUtils.loadImage(context, holder.iv_signature, question.getAnswer().toString(), false, false);

                    holder.iv_signature_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clearing the answer and rebinding brings back the draw placeholder.
                            fields.get(position).setAnswer("");
                            notifyDataSetChanged();
                        }
                    });
                }
                break;
            default:
                break;
        }

        // Runs after the switch, so locking overrides the enabling done by setViewGone and by the
        // type cases.
        disableClickEvent(holder);
    }

    /**
     * Does nothing while editable. Otherwise it disables both text inputs, makes the spinner and
     * date views unclickable, and hides the image remove button.
     */
    private void disableClickEvent(FlexiAdapterViewHolder holder) {
        if (isNotEditable) {
            holder.et_asset_edit.setClickable(false);
            holder.et_asset_edit.setEnabled(false);
            holder.et_asset_number.setClickable(false);
            holder.et_asset_number.setEnabled(false);
            holder.tv_asset_spinner.setClickable(false);
            holder.tv_date_time.setClickable(false);
            holder.iv_profile_close.setVisibility(View.GONE);
        }
    }

    /**
     * Expands the chosen option's extra fields into ll_sub_dynamic when its want-answer flag is
     * nonzero, and hides that container otherwise.
     */
    private void setDynamicSubFields(FlexiAdapterViewHolder holder, List<ListDialogResponse> sessionList, int which) {
        if (sessionList.get(which).getWantAnswer() != 0) {
            for (int j = 0; j < sessionList.get(which).getFieldAnswer().size(); j++) {
                holder.ll_sub_dynamic.setVisibility(View.VISIBLE);
                // The whole field-answer list is handed over on each pass. With an empty list the
                // loop never runs, so the container keeps its earlier visibility.
                SetDynamicFieldLayout.SetDynamicFieldLayout(context, holder.ll_sub_dynamic, sessionList.get(which).getFieldAnswer());
            }
        } else {
            holder.ll_sub_dynamic.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a date picker for the field, and key decides what a pick does. "from" stores the date
     * as both from-details and answer. "from_to" stores a start, clears the end and the answer,
     * then chains a "to" picker. "date_time" stores the start and clears the rest. "to" only
     * changes the opening date and lower bound.
     */
    private void showDatePicker(TextView tv_from, SeperationResponce.Seperation question, String key) {

        // Opens on today's date unless a "to" pick can start from the stored from date.
        final Calendar system_cal = Calendar.getInstance();
        final Calendar calendarOutput = Calendar.getInstance();
        DatePickerDialog dpd;
        // Only year, month and day are overwritten later, and sdf_sql formats only those, so the
        // time fields set here never reach the stored string.
        calendarOutput.set(Calendar.DAY_OF_MONTH, 0);
        calendarOutput.set(Calendar.MONTH, 0);
        calendarOutput.set(Calendar.YEAR, 0);
        calendarOutput.set(Calendar.HOUR_OF_DAY, 0);
        calendarOutput.set(Calendar.HOUR, 0);
        calendarOutput.set(Calendar.MINUTE, 0);
        calendarOutput.set(Calendar.SECOND, 0);

        // For the end of a range, the picker opens on the stored start date; an unparsable start
        // is logged and the picker stays on today.
        if (key.equals("to") && !question.getFromDetails().equals("")) {
            try {
                system_cal.setTime(sdf_sql.parse(question.getFromDetails()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        dpd = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

            // Belongs to this listener instance, so a "from_to" pick chains to the "to" picker at
            // most once per opened dialog.
            boolean one_time_click = true;

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Handles the callback only while the picker view is on screen.
                if (view.isShown()) {

                    // Reports the raw pick to the abscond listener before storing it; the month is
                    // zero-based as DatePicker gives it, so March arrives as 2.
                    if (question.getFieldName().equals("date_of_absconded")){
                        abscondClick.onAbscondClick(year,monthOfYear,dayOfMonth);
                    }
                    calendarOutput.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    calendarOutput.set(Calendar.MONTH, monthOfYear);
                    calendarOutput.set(Calendar.YEAR, year);
                    String formatted;

                    // formatted falls back to an empty string if formatting throws; the parses
                    // below then fail and are logged.
                    try {
                        formatted = sdf_sql.format(calendarOutput.getTime());
                    } catch (Exception e) {
                        formatted = "";
                        e.printStackTrace();
                    }

                    if (key.equals("from_to")) {
                        question.setFromDetails(formatted);
                        try {
                            tv_from.setText(sdf_show_date.format(sdf_sql.parse(formatted)));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        question.setToDetails("");
                        question.setAnswer("");

                        if (one_time_click) {
                            one_time_click = false;
                            showDatePicker(tv_from, question, "to");
                        }
                    } else if (key.equals("from")) {
                        question.setFromDetails(formatted);
                        question.setAnswer(formatted);
                        try {
                            tv_from.setText(sdf_show_date.format(sdf_sql.parse(formatted)));
                            // The preferred-date alert fires only in
                            // SeperationFullAndFinalActivity, only with a callback set and the
                            // field's alert flag at 1, and it receives the dd-MM-yyyy form.
                            if (context instanceof SeperationFullAndFinalActivity
                                    && applySeparationCallBack != null && question.getLast_working_alert_flag() == 1) {
                                applySeparationCallBack.showPreferredDateAlert(sdf_show_date.format(sdf_sql.parse(formatted)));
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else if (key.equals("date_time")) {
                        question.setFromDetails(formatted);
                        try {
                            tv_from.setText(sdf_show_date.format(sdf_sql.parse(formatted)));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        question.setToDetails("");
                        question.setAnswer("");

                        if (one_time_click) {
                            one_time_click = false;
                        }
                    }
                }
            }
        }, system_cal
                .get(Calendar.YEAR), system_cal.get(Calendar.MONTH),
                system_cal.get(Calendar.DAY_OF_MONTH));


        // For date fields, min and max hold yyyy-MM-dd bounds for the picker; unparsable values
        // are logged and leave that side open.
        if (!question.getMin().equals("")) {
            try {
                dpd.getDatePicker().setMinDate(sdf_sql.parse(question.getMin()).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (!question.getMax().equals("")) {
            try {
                dpd.getDatePicker().setMaxDate(sdf_sql.parse(question.getMax()).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Set after the field's own min, so for an end date the stored start replaces it as the
        // earliest allowed day.
        if (key.equals("to") && !question.getFromDetails().equals("")) {
            dpd.getDatePicker().setMinDate(system_cal.getTimeInMillis());
        }

        dpd.show();
    }

    @Override
    public int getItemCount() {
        return fields.size();
    }

    /**
     * Re-enabling matters because read_only, read_only_date and locking disable et_asset_edit and
     * tv_date_time on an earlier bind; touch-mode focus is restored for the edit box as well.
     */
    private void setViewGone(FlexiAdapterViewHolder holder) {
        holder.ll_profile.setVisibility(View.GONE);
        holder.et_asset_number.setVisibility(View.GONE);
        holder.et_asset_edit.setVisibility(View.GONE);
        holder.tv_date_time.setVisibility(View.GONE);
        holder.tv_asset_spinner.setVisibility(View.GONE);
        holder.ll_attachment.setVisibility(View.GONE);
        holder.ll_rating.setVisibility(View.GONE);
        holder.ll_dummy_signature.setVisibility(View.GONE);
        holder.rl_signature_content.setVisibility(View.GONE);
        holder.ll_sub_dynamic.setVisibility(View.GONE);
        holder.et_asset_edit.setEnabled(true);
        holder.et_asset_edit.setFocusableInTouchMode(true);
        holder.tv_date_time.setEnabled(true);
    }

    /**
     * Receives the chosen date in dd-MM-yyyy form when a field with the alert flag set gets a
     * "from" pick.
     */
    public interface ApplySeparationCallBack {
        void showPreferredDateAlert(String date);
    }

    /**
     * Receives the year, zero-based month and day picked for a date_of_absconded field.
     */
    public interface AbscondClick {
        void onAbscondClick(int y,int m ,int d);
    }

    /**
     * Holds one row's widgets, looked up once per inflated view, plus the number watcher that
     * setDyanamicFields swaps on each bind.
     */
    public class FlexiAdapterViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title, tv_date_time, tv_asset_spinner, tv_signature_placeholder;
        TextView tv_profile_title, tv_profile_desc;
        EditText et_asset_edit, et_asset_number;
        LinearLayout ll_attachment, ll_empty_upload, ll_dummy_signature, ll_rating, ll_sub_dynamic, ll_parent;
        LinearLayout ll_profile, ll_empty_profile_image;
        RecyclerView rv_upload;
        RatingBar rb_rating;
        ImageView iv_signature_close, iv_signature;
        RelativeLayout rl_signature_content, rl_profile_image;
        ImageView iv_profile_image, iv_profile_close;
        /**
         * The watcher currently attached to et_asset_number, kept so the next bind can remove it.
         */
        TextWatcher numberWatcher;

        public FlexiAdapterViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_date_time = itemView.findViewById(R.id.tv_date_time);
            tv_asset_spinner = itemView.findViewById(R.id.tv_asset_spinner);
            tv_signature_placeholder = itemView.findViewById(R.id.tv_signature_placeholder);
            et_asset_edit = itemView.findViewById(R.id.et_asset_edit);
            et_asset_number = itemView.findViewById(R.id.et_asset_number);
            ll_attachment = itemView.findViewById(R.id.ll_attachment);
            ll_empty_upload = itemView.findViewById(R.id.ll_empty_upload);
            ll_dummy_signature = itemView.findViewById(R.id.ll_dummy_signature);
            ll_rating = itemView.findViewById(R.id.ll_rating);
            ll_sub_dynamic = itemView.findViewById(R.id.ll_sub_dynamic);
            rv_upload = itemView.findViewById(R.id.rv_upload);
            rb_rating = itemView.findViewById(R.id.rb_rating);
            iv_signature_close = itemView.findViewById(R.id.iv_signature_close);
            iv_signature = itemView.findViewById(R.id.iv_signature);
            rl_signature_content = itemView.findViewById(R.id.rl_signature_content);
            ll_parent = itemView.findViewById(R.id.ll_parent);
            ll_profile = itemView.findViewById(R.id.ll_profile);
            ll_empty_profile_image = itemView.findViewById(R.id.ll_empty_profile_image);
            tv_profile_title = itemView.findViewById(R.id.tv_profile_title);
            tv_profile_desc = itemView.findViewById(R.id.tv_profile_desc);
            rl_profile_image = itemView.findViewById(R.id.rl_profile_image);
            iv_profile_image = itemView.findViewById(R.id.iv_profile_image);
            iv_profile_close = itemView.findViewById(R.id.iv_profile_close);

            // Upload thumbnails scroll horizontally; this is set once here because each holder
            // keeps its own RecyclerView.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            rv_upload.setLayoutManager(layoutManager);

            // Added once for the life of the holder. It looks up its field by adapter position on
            // each change, so it follows the holder through recycling without being replaced. All
            // text-like types share it.
            et_asset_edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Every change, including setText during bind, stores the trimmed text into
                    // the field currently at this position.
                    fields.get(getAdapterPosition()).setAnswer("" + charSequence.toString().trim());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

        }
    }
}
