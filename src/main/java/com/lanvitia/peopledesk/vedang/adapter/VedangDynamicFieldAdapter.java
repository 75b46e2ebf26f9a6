/*
 * Renders a list of form fields, each described by a SurveyClaimFields record, into rows that all
 * use one layout holding the widgets for every field kind. onBindViewHolder first hides every
 * group through setViewGone, then switches on the record's type string to show and fill one group.
 * Answers are written back into the same records through setAnswer by text watchers, radio,
 * checkbox and picker listeners, so the list passed to the constructor always holds the current
 * answers. Date and time pickers keep partial values in fromDetails, toDetails, fromEndDetails and
 * toEndDetails, and set the full answer only when every part is chosen; changing an earlier part
 * clears the later ones. File, GPS, signature and OTP actions go to the host activity through
 * instanceof checks, and drop-down and redirection choices are reported through two callbacks set
 * after construction.
 */
package com.lanvitia.peopledesk.vedang.adapter;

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
import android.view.MotionEvent;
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
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.checkin.ListDialogMultipleSelect;
import com.lanvitia.peopledesk.dashboard.transport.TransportModeActivity;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.mytab.MyClaimUploadAdapter;
import com.lanvitia.peopledesk.mytab.complaintsmgnt.AppointmentDetailsActivity;
import com.lanvitia.peopledesk.mytab.complaintsmgnt.ComplaintsQuestionAnswerActivity;
import com.lanvitia.peopledesk.mytab.exit.ApplyExitActivity;
import com.lanvitia.peopledesk.mytab.ohsaudit.OhsAuditDetailsActivity;
import com.lanvitia.peopledesk.teamleader.approval.exit.ExitApprovalDetailActivity;
import com.lanvitia.peopledesk.teamleader.vedangapplyasset.VedangApplyAssetActivity;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.InputUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.vedang.CertificateTypeDynamicActivity;
import com.lanvitia.peopledesk.vedang.CoworkerDetailActivity;
import com.lanvitia.peopledesk.vedang.CoworkerTaskCertificateTypeDynamicActivity;
import com.lanvitia.peopledesk.vedang.TaskCertificateTypeDynamicActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Each record's type string picks which widget group a row shows, and getItemViewType returns the
 * position, so every row has its own view type. All per-row state lives in the SurveyClaimFields
 * records, not in the adapter.
 */
public class VedangDynamicFieldAdapter extends RecyclerView.Adapter<VedangDynamicFieldAdapter.DynamicViewHolder> {

    /**
     * Kept by reference and changed in place: every setAnswer and setSelected call below edits
     * objects in this list, and getItemCount reads its size.
     */
    private List<SurveyClaimFields> fieldList;
    /**
     * Used as inflation context, dialog owner and resource source, and tested with instanceof
     * throughout binding to decide which host method to call. A host type not named in a branch
     * gets no action from that branch.
     */
    private Activity activity;
    /**
     * Stored dates use yyyy-MM-dd and are shown as dd-MM-yyyy; stored times use HH:mm:ss and are
     * shown as hh:mm aa, e.g. 14:30:00 shows as 02:30 with the locale's PM marker. sdf_date_time
     * joins a stored date and time with one space. The two display formats take the default
     * locale; the rest are fixed to Locale.US. SimpleDateFormat is not thread-safe, and these are
     * used only from binding and UI callbacks, which Android runs on the main thread.
     */
    final SimpleDateFormat sdf_sql = new SimpleDateFormat("yyyy-MM-dd", Locale.US),
            sdf_show_date = new SimpleDateFormat("dd-MM-yyyy"),
            sdf_time = new SimpleDateFormat("HH:mm:ss", Locale.US),
            sdf_show_time = new SimpleDateFormat("hh:mm aa"),
            sdf_date_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /**
     * Set through setOnDropDownClickListener. Drop-down selection calls it with no null check when
     * the host is one of eight listed activities, so those hosts must set it before a row is
     * tapped.
     */
    private DynamicDropDownCallback dropDownCallback;
    /**
     * Set through setRedirectionClickListener; the redirection row checks it for null and does
     * nothing on tap while it is unset.
     */
    private OnItemRecycleViewClickListener redirectionCallback;

    /**
     * Stores both references without copying. Neither callback is set here, so both stay null
     * until their setters run.
     */
    public VedangDynamicFieldAdapter(Activity activity, List<SurveyClaimFields> fieldList) {
        this.fieldList = fieldList;
        this.activity = activity;
    }

    /**
     * Builds the row title. An empty title hides the TextView; otherwise the title is shown and,
     * only when required is exactly "1", followed by a red superscript asterisk. Any other value,
     * e.g. "0" or "true", adds no asterisk. Both strings must be non-null, because equals is
     * called on each.
     */
    private static void setSuperscriptTextForValidation(TextView textView, String title, String required) {
        if (title.equals("")) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            SpannableStringBuilder spanTxt = new SpannableStringBuilder();
            spanTxt.append(new SpannableString(title));
            if (required.equals("1")) {
                SpannableString editTextMandatory = new SpannableString("*");
                // Both spans cover the single asterisk (0 to 1) and are exclusive at both ends, so
                // text later inserted next to it does not take on the red superscript style.
                editTextMandatory.setSpan(new SuperscriptSpan(), 0, editTextMandatory.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                editTextMandatory.setSpan(new ForegroundColorSpan(Color.RED), 0, editTextMandatory.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanTxt.append(editTextMandatory);
            }
            // BufferType.SPANNABLE keeps the spans attached to the text the view displays.
            textView.setText(spanTxt, TextView.BufferType.SPANNABLE);
        }
    }

    @Override
    public VedangDynamicFieldAdapter.DynamicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout, which holds every widget group; attachToRoot is
        // false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.row_vedang_dynamic_fields, parent, false);
        return new DynamicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DynamicViewHolder holder, int position) {
        // list and question are the same record; the final name lets the listeners created below
        // capture it.
        SurveyClaimFields list = fieldList.get(position);
        final SurveyClaimFields question = list;
        final String typeString = question.getType();
        // Whatever type getMandatory returns is turned into text, so the title check compares it
        // with "1"; e.g. a mandatory of 1 adds the asterisk.
        setSuperscriptTextForValidation(holder.tv_title, list.getTitle(), String.valueOf(question.getMandatory()));
        // A bound row may already show another group, so every top-level group is hidden first and
        // each case shows only its own. A type that matches no case leaves just the title visible;
        // a null type would throw NullPointerException in the switch.
        setViewGone(holder);
        switch (typeString) {
            // Plain text with no watcher of its own: edits are saved by the watcher the
            // DynamicViewHolder constructor adds to et_survey_edit. A non-empty max becomes a
            // length filter spec, e.g. max "50" passes "LEN_50"; an empty max sets an empty filter
            // array, clearing any filter left on the view.
            case "text":
                holder.et_survey_edit.setHint(question.getPlaceholder());
                holder.et_survey_edit.setInputType(InputType.TYPE_CLASS_TEXT);
                // getAnswer is typed as Object here, so toString gives the text to put in the
                // field.
                holder.et_survey_edit.setText(question.getAnswer().toString());
                if (!question.getMax().equals("")) {
                    holder.et_survey_edit.setFilters(InputUtils.setValidate("LEN_" + question.getMax()));
                } else {
                    holder.et_survey_edit.setFilters(new InputFilter[]{});
                }

                holder.et_survey_edit.setVisibility(View.VISIBLE);
                break;

            // Alphanumeric filter, plus a length limit when max is set. The watcher saves the
            // trimmed text on each change, e.g. typing "ab1 " stores "ab1", so the record matches
            // the field without a separate save step.
            case "alpha_number":
                holder.et_survey_edit.setHint(question.getPlaceholder());
                holder.et_survey_edit.setInputType(InputType.TYPE_CLASS_TEXT);
                holder.et_survey_edit.setText(question.getAnswer().toString());
                if (!question.getMax().equals("")) {
                    holder.et_survey_edit.setFilters(InputUtils.setValidate(InputUtils.ALPHA_NUMERIC, "LEN_" + question.getMax()));
                } else {
                    holder.et_survey_edit.setFilters(InputUtils.setValidate(InputUtils.ALPHA_NUMERIC));
                }
                holder.et_survey_edit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        question.setAnswer("" + holder.et_survey_edit.getText().toString().trim());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                holder.et_survey_edit.setVisibility(View.VISIBLE);
                break;

            // Uses the NAME filter, with a length limit when max is set. Unlike the other one-line
            // text cases, no input type is set here, so the field keeps whatever type it already
            // has.
            case "text_char":
                holder.et_survey_edit.setHint(question.getPlaceholder());
                holder.et_survey_edit.setText(question.getAnswer().toString());
                if (!question.getMax().equals("")) {
                    holder.et_survey_edit.setFilters(InputUtils.setValidate(InputUtils.NAME, "LEN_" + question.getMax()));
                } else {
                    holder.et_survey_edit.setFilters(InputUtils.setValidate(InputUtils.NAME));
                }
                holder.et_survey_edit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        question.setAnswer("" + holder.et_survey_edit.getText().toString().trim());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                holder.et_survey_edit.setVisibility(View.VISIBLE);
                break;

            // Numeric keyboard. When max is empty the filters are left as they are rather than
            // cleared, and edits are saved by the holder constructor's watcher.
            case "number":
                holder.et_survey_edit.setHint(question.getPlaceholder());
                holder.et_survey_edit.setInputType(InputType.TYPE_CLASS_NUMBER);
                holder.et_survey_edit.setText(question.getAnswer().toString());
                if (!question.getMax().equals("")) {
                    holder.et_survey_edit.setFilters(InputUtils.setValidate("LEN_" + question.getMax()));
                }
                holder.et_survey_edit.setVisibility(View.VISIBLE);
                break;

            // Here max is an amount, not a length: max "500" only shows "Max Amount : Rs.500" in
            // tv_max_amount, and nothing in this adapter limits the typed value. The watcher below
            // saves the text untrimmed.
            case "amount":
                holder.et_survey_edit.setHint(question.getPlaceholder());
                // TYPE_NUMBER_FLAG_DECIMAL lets the keyboard enter a decimal point, e.g. 12.50.
                holder.et_survey_edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                holder.et_survey_edit.setText(question.getAnswer().toString());
                if (!question.getMax().equals("")) {
                    holder.tv_max_amount.setVisibility(View.VISIBLE);
                    holder.tv_max_amount.setText("Max Amount : Rs." + question.getMax());
                }

                holder.et_survey_edit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        question.setAnswer("" + holder.et_survey_edit.getText());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                holder.et_survey_edit.setVisibility(View.VISIBLE);
                break;

            // Same decimal keyboard as amount, but with no max handling and no filters set; the
            // watcher saves the untrimmed text.
            case "decimal_number":
                holder.et_survey_edit.setHint(question.getPlaceholder());
                holder.et_survey_edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                holder.et_survey_edit.setText(question.getAnswer().toString());
                holder.et_survey_edit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        question.setAnswer("" + holder.et_survey_edit.getText());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                holder.et_survey_edit.setVisibility(View.VISIBLE);
                break;

            // Uses the separate multi-line et_text_area, which the holder constructor's watcher
            // does not cover, so the watcher added here is what saves its trimmed text. The length
            // filter is set only when max is non-empty.
            case "text_area":
                holder.et_text_area.setHint(question.getPlaceholder());
                holder.et_text_area.setText(question.getAnswer().toString());
                if (!question.getMax().equals("")) {
                    holder.et_text_area.setFilters(InputUtils.setValidate("LEN_" + question.getMax()));
                }
                holder.et_text_area.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        question.setAnswer("" + holder.et_text_area.getText().toString().trim());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                holder.et_text_area.setVisibility(View.VISIBLE);
                break;

            // EMAIL filter, plus a length limit when max is set; the input type adds the
            // email-address variation to plain text, and the watcher saves the trimmed text.
            case "email":
                holder.et_survey_edit.setHint(question.getPlaceholder());
                holder.et_survey_edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                holder.et_survey_edit.setText(question.getAnswer().toString());
                if (!question.getMax().equals("")) {
                    holder.et_survey_edit.setFilters(InputUtils.setValidate(InputUtils.EMAIL, "LEN_" + question.getMax()));
                } else {
                    holder.et_survey_edit.setFilters(InputUtils.setValidate(InputUtils.EMAIL));
                }
                holder.et_survey_edit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        question.setAnswer("" + holder.et_survey_edit.getText().toString().trim());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                holder.et_survey_edit.setVisibility(View.VISIBLE);
                break;

            // Shown with the stored answer but disabled and not focusable, so the user cannot
            // change it. Filters are set the same way as for text.
            case "read_only":
                holder.et_survey_edit.setHint(question.getPlaceholder());
                holder.et_survey_edit.setInputType(InputType.TYPE_CLASS_TEXT);
                holder.et_survey_edit.setText(question.getAnswer().toString());
                if (!question.getMax().equals("")) {
                    holder.et_survey_edit.setFilters(InputUtils.setValidate("LEN_" + question.getMax()));
                } else {
                    holder.et_survey_edit.setFilters(new InputFilter[]{});
                }
                holder.et_survey_edit.setEnabled(false);
                holder.et_survey_edit.setFocusable(false);
                holder.et_survey_edit.setVisibility(View.VISIBLE);
                break;

            // Set up exactly like text; edits are saved by the holder constructor's watcher.
            case "editable_text":
                holder.et_survey_edit.setHint(question.getPlaceholder());
                holder.et_survey_edit.setInputType(InputType.TYPE_CLASS_TEXT);
                holder.et_survey_edit.setText(question.getAnswer().toString());
                if (!question.getMax().equals("")) {
                    holder.et_survey_edit.setFilters(InputUtils.setValidate("LEN_" + question.getMax()));
                } else {
                    holder.et_survey_edit.setFilters(new InputFilter[]{});
                }
                holder.et_survey_edit.setVisibility(View.VISIBLE);
                break;

            // Three types share one single-choice list. sessionList is a new list holding the same
            // ListDialogResponse objects as question.getValues(), so the selected flags changed
            // below also change the record's values.
            case "tax":
            case "dropdown":
            case "drop_down_single": {
                holder.tv_survey_spinner.setVisibility(View.VISIBLE);
                final List<ListDialogResponse> sessionList = new ArrayList<ListDialogResponse>();
                sessionList.addAll(question.getValues());
                holder.tv_survey_spinner.setHint(question.getPlaceholder());
                // Clears the text when there is no answer; the loop below can still show a
                // preselected item in that case.
                if (question.getAnswer().toString().equals("")) {
                    holder.tv_survey_spinner.setText("");
                }
                // When the service-call flag is 1, the preselected item's name is also copied into
                // the answer; otherwise the answer is left as it was.
                boolean service_flag = question.getServiceCallFlag() == 1 ? true : false;
                // The first item flagged "1" wins and the loop stops there, e.g. flags 0, 1, 1
                // show the second item.
                for (int k = 0; k < sessionList.size(); k++) {
                    if (sessionList.get(k).getSelected().equals("1")) {
                        holder.tv_survey_spinner.setText("" + sessionList.get(k).getName());
                        if (service_flag)
                            question.setAnswer("" + sessionList.get(k).getName());
                        break;
                    }
                }
                holder.tv_survey_spinner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ListDialog is shown the shared sessionList and reports the tapped index
                        // as pos.
                        new ListDialog(activity, activity.getString(R.string.select), sessionList, new DialogCallBackClickListener() {
                            @Override
                            public void onSelect(DialogInterface dialog, int pos) {
                                dialog.dismiss();
                                holder.tv_survey_spinner.setText("" + sessionList.get(pos).getName());
                                // Clears every flag before marking the chosen item, so exactly one
                                // item is "1" after a choice.
                                for (ListDialogResponse value : sessionList) {
                                    value.setSelected("0");
                                }
                                sessionList.get(pos).setSelected("1");
                                // The host decides what is stored and sent. CoworkerDetailActivity
                                // stores the id and sends the id; the three certificate screens
                                // store the name and send the id; ApplyExit, VedangApplyAsset,
                                // TransportMode and AppointmentDetails store the id and send pos.
                                // E.g. choosing the third item, id 42, sends (42, position) from
                                // CoworkerDetailActivity but (2, position) from ApplyExitActivity.
                                // ComplaintsQuestionAnswerActivity and any other host only store
                                // the id.
                                if (activity instanceof CoworkerDetailActivity) {
                                    question.setAnswer("" + sessionList.get(pos).getId());
                                    dropDownCallback.onDropDownCallback(sessionList.get(pos).getId(), position);
                                } else if (activity instanceof TaskCertificateTypeDynamicActivity) {
                                    question.setAnswer("" + sessionList.get(pos).getName());
                                    dropDownCallback.onDropDownCallback(sessionList.get(pos).getId(), position);
                                } else if (activity instanceof CertificateTypeDynamicActivity) {
                                    question.setAnswer("" + sessionList.get(pos).getName());
                                    dropDownCallback.onDropDownCallback(sessionList.get(pos).getId(), position);
                                } else if (activity instanceof CoworkerTaskCertificateTypeDynamicActivity) {
                                    question.setAnswer("" + sessionList.get(pos).getName());
                                    dropDownCallback.onDropDownCallback(sessionList.get(pos).getId(), position);
                                } else if (activity instanceof ApplyExitActivity) {
                                    question.setAnswer("" + sessionList.get(pos).getId());
                                    dropDownCallback.onDropDownCallback(pos, position);
                                } else if (activity instanceof VedangApplyAssetActivity) {
                                    question.setAnswer("" + sessionList.get(pos).getId());
                                    dropDownCallback.onDropDownCallback(pos, position);
                                } else if (activity instanceof TransportModeActivity) {
                                    question.setAnswer("" + sessionList.get(pos).getId());
                                    dropDownCallback.onDropDownCallback(pos, position);
                                } else if (activity instanceof AppointmentDetailsActivity) {
                                    question.setAnswer("" + sessionList.get(pos).getId());
                                    dropDownCallback.onDropDownCallback(pos, position);
                                } else if (activity instanceof ComplaintsQuestionAnswerActivity) {
                                    question.setAnswer("" + sessionList.get(pos).getId());
                                    for (ListDialogResponse item : sessionList) {
                                        item.setSelected("0");
                                    }
                                    sessionList.get(pos).setSelected("1");
                                } else {
                                    question.setAnswer("" + sessionList.get(pos).getId());
                                }
                            }
                        }).show();
                    }
                });
                break;
            }

            // An empty answer shows the placeholder, whose tap asks AppointmentDetailsActivity to
            // pick a file for this row; other hosts get no action. A filled answer shows the
            // content, whose close icon clears it.
            case "audio_upload":
                holder.ll_audio_upload.setVisibility(View.VISIBLE);
                if (fieldList.get(position).getAnswer().toString().equals("")) {
                    holder.ll_empty_audio_image.setVisibility(View.VISIBLE);
                    holder.rl_audio_image.setVisibility(View.GONE);
                    holder.ll_empty_audio_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (activity instanceof AppointmentDetailsActivity) {
                                ((AppointmentDetailsActivity) activity).callIntentPicker(position);
                            }
                        }
                    });
                } else {
                    holder.ll_empty_audio_image.setVisibility(View.GONE);
                    holder.rl_audio_image.setVisibility(View.VISIBLE);
                    holder.iv_audio_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            fieldList.get(position).setAnswer("");
                            // Rebinding only this position makes the empty-answer branch above
                            // take over.
                            notifyItemChanged(position);
                        }
                    });
                }
                break;

            // Six upload types share one block; under OhsAuditDetailsActivity the placeholder
            // shows that screen's photo-capture text.
            case "attachment":
            case "multiple_image_with_camera":
            case "multiple_image_with_gallery":
            case "pdf":
            case "multiple_image":
            case "file_upload":
                holder.ll_attachment.setVisibility(View.VISIBLE);
                if (activity instanceof OhsAuditDetailsActivity) {
                    holder.tv_empty_upload_text.setText(activity.getString(R.string.act_capture_photos));
                }
                // Both "" and "[]" count as empty; "[]" is what an empty List answer gives from
                // toString.
                if (fieldList.get(position).getAnswer().toString().equals("") || fieldList.get(position).getAnswer().toString().equals("[]")) {
                    holder.ll_empty_upload.setVisibility(View.VISIBLE);
                    holder.rv_upload.setVisibility(View.GONE);
                    holder.ll_empty_upload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // For each of the five listed hosts the field type is first passed to
                            // NativeUtils.setAttachmentType, then the host's callIntentPicker gets
                            // the row position. Any other host gets no action.
                            if (activity instanceof CertificateTypeDynamicActivity) {
                                NativeUtils.setAttachmentType(typeString);
                                ((CertificateTypeDynamicActivity) activity).callIntentPicker(position);
                            } else if (activity instanceof TaskCertificateTypeDynamicActivity) {
                                NativeUtils.setAttachmentType(typeString);
                                ((TaskCertificateTypeDynamicActivity) activity).callIntentPicker(position);
                            } else if (activity instanceof CoworkerTaskCertificateTypeDynamicActivity) {
                                NativeUtils.setAttachmentType(typeString);
                                ((CoworkerTaskCertificateTypeDynamicActivity) activity).callIntentPicker(position);
                            } else if (activity instanceof OhsAuditDetailsActivity) {
                                NativeUtils.setAttachmentType(typeString);
                                ((OhsAuditDetailsActivity) activity).callIntentPicker(position);
                            } else if (activity instanceof ComplaintsQuestionAnswerActivity) {
                                NativeUtils.setAttachmentType(typeString);
                                ((ComplaintsQuestionAnswerActivity) activity).callIntentPicker(position);
                            }
                        }
                    });
                } else {
                    holder.ll_empty_upload.setVisibility(View.GONE);
                    holder.rv_upload.setVisibility(View.VISIBLE);
                    List<String> imageList = new ArrayList<>();
                    // Only a List answer is shown. When it is a List, imageList is that same list,
                    // not a copy; any other non-empty answer leaves imageList empty and the row
                    // shows no items.
                    if (question.getAnswer() instanceof List) {
                        imageList = (List<String>) question.getAnswer();
                    }
                    // Puts one "EMPTY" marker at index 0 of the record's own list, only if it is
                    // not already first, so rebinding never adds a second one; e.g. [a, b] becomes
                    // [EMPTY, a, b]. The marker stays in the stored answer.
                    if (imageList.size() > 0 && !imageList.get(0).equals("EMPTY")) {
                        imageList.add(0, "EMPTY");
                    }
                    MyClaimUploadAdapter adapter = null;
                    // These three types use the constructor that also takes typeString; the other
                    // three use the shorter one.
                    if (typeString.equals("multiple_image_with_camera") || typeString.equals("pdf") || typeString.equals("multiple_image_with_gallery")) {
                        adapter = new MyClaimUploadAdapter(activity, imageList, position, true, typeString);
                    } else {
                        adapter = new MyClaimUploadAdapter(activity, imageList, position, true);
                    }
                    holder.rv_upload.setAdapter(adapter);
                }
                break;

            // A non-empty max sets both the star count and the maximum, e.g. "3" gives three
            // stars; an empty max gives 5. A max that is not an integer makes parseInt throw
            // NumberFormatException.
            case "rating":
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
                    // The stored answer must be an integer string such as "4"; a value like "3.5"
                    // would make parseInt throw.
                    holder.rb_rating.setRating(Integer.parseInt(fieldList.get(position).getAnswer().toString()));
                }
                holder.rb_rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                        // The rating is cast to int before saving, so 3.5 is stored as "3".
                        fieldList.get(position).setAnswer("" + (int) ratingBar.getRating());
                    }
                });
                break;

            // An empty answer shows the placeholder, whose tap asks TransportModeActivity or
            // ComplaintsQuestionAnswerActivity for a location for this row; other hosts get no
            // action.
            case "gps":
            case "gps_without_address": {
                holder.ll_gps.setVisibility(View.VISIBLE);
                if (fieldList.get(position).getAnswer().toString().equals("")) {
                    holder.ll_empty_gps.setVisibility(View.VISIBLE);
                    holder.rl_gps_content.setVisibility(View.GONE);
                    holder.ll_empty_gps.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (activity instanceof TransportModeActivity) {
                                ((TransportModeActivity) activity).callGpsPicker(position);
                            } else if (activity instanceof ComplaintsQuestionAnswerActivity) {
                                ((ComplaintsQuestionAnswerActivity) activity).callGpsPicker(position);
                            }
                        }
                    });
                } else {
                    holder.ll_empty_gps.setVisibility(View.GONE);
                    holder.rl_gps_content.setVisibility(View.VISIBLE);
                    final List<String> gpsList = new ArrayList<>();
                    // A filled answer must be a List to show anything; it is copied into gpsList.
                    // Entry 0 is shown underlined as the value, and entry 1, when present and
                    // non-empty, as the address; otherwise the address view is hidden.
                    if (question.getAnswer() instanceof List) {
                        gpsList.addAll((List<String>) question.getAnswer());
                    }
                    if (gpsList.size() > 0) {
                        String gpsText = gpsList.get(0);
                        // Html.fromHtml underlines the text, and any markup characters in the
                        // value are parsed as HTML too.
                        holder.tv_gps_value.setText(Html.fromHtml("<u>" + gpsText + "</u>"));
                        holder.tv_gps_value.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                    }
                    if (gpsList.size() > 1 && !gpsList.get(1).equals("")) {
                        holder.tv_gps_address.setVisibility(View.VISIBLE);
                        holder.tv_gps_address.setText(gpsList.get(1));
                    } else {
                        holder.tv_gps_address.setVisibility(View.GONE);
                    }
                    // Clearing the answer calls notifyDataSetChanged, which rebinds every row, not
                    // only this one.
                    holder.iv_gps_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            fieldList.get(position).setAnswer("");
                            notifyDataSetChanged();
                        }
                    });
                }
            }
            break;

            // Four single-image types share this block; the subtitle and description are shown
            // only when non-empty.
            case "image":
            case "image_with_camera":
            case "image_with_gallery":
            case "odometer":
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

                if (fieldList.get(position).getAnswer().toString().equals("")) {
                    holder.ll_empty_profile_image.setVisibility(View.VISIBLE);
                    holder.rl_profile_image.setVisibility(View.GONE);
                    // Routes like the attachment case, except that TransportModeActivity skips
                    // setAttachmentType and gets callOdometerReading for odometer fields and
                    // callIntentPicker for the rest.
                    holder.ll_empty_profile_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (activity instanceof CoworkerDetailActivity) {
                                NativeUtils.setAttachmentType(typeString);
                                ((CoworkerDetailActivity) activity).callIntentPicker(position);
                            } else if (activity instanceof OhsAuditDetailsActivity) {
                                NativeUtils.setAttachmentType(typeString);
                                ((OhsAuditDetailsActivity) activity).callIntentPicker(position);
                            } else if (activity instanceof ComplaintsQuestionAnswerActivity) {
                                NativeUtils.setAttachmentType(typeString);
                                ((ComplaintsQuestionAnswerActivity) activity).callIntentPicker(position);
                            } else if (activity instanceof TransportModeActivity) {
                                if (typeString.equals("odometer")) {
                                    ((TransportModeActivity) activity).callOdometerReading(position);
                                } else {
                                    ((TransportModeActivity) activity).callIntentPicker(position);
                                }
                            }
                        }
                    });
                    // Clears the answer and rebinds this row; for odometer fields under
                    // TransportModeActivity it also calls removeOdometerField with the row
                    // position.
                    holder.iv_profile_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            fieldList.get(position).setAnswer("");
                            notifyItemChanged(position);
                            if (activity instanceof TransportModeActivity) {
                                if (typeString.equals("odometer")) {
                                    ((TransportModeActivity) activity).removeOdometerField(position);
                                }
                            }
                        }
                    });
                } else {
                    holder.ll_empty_profile_image.setVisibility(View.GONE);
                    holder.rl_profile_image.setVisibility(View.VISIBLE);
                    // The answer string is passed to ImageUtils.loadImage as the image source.
                    ImageUtils.loadImage(activity, holder.iv_profile_image, fieldList.get(position).getAnswer().toString(), false, false);
                    // Tapping the image opens the picker again only under CoworkerDetailActivity.
                    holder.iv_profile_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (activity instanceof CoworkerDetailActivity) {
                                NativeUtils.setAttachmentType(typeString);
                                ((CoworkerDetailActivity) activity).callIntentPicker(position);
                            }
                        }
                    });
                    holder.iv_profile_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            fieldList.get(position).setAnswer("");
                            notifyItemChanged(position);
                            if (activity instanceof TransportModeActivity) {
                                if (typeString.equals("odometer")) {
                                    ((TransportModeActivity) activity).removeOdometerField(position);
                                }
                            }
                        }
                    });
                }

                // This runs after both branches and replaces the close listener set above, since a
                // view holds one click listener; all three listeners do the same work.
                holder.iv_profile_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        fieldList.get(position).setAnswer("");
                        notifyItemChanged(position);
                        if (activity instanceof TransportModeActivity) {
                            if (typeString.equals("odometer")) {
                                ((TransportModeActivity) activity).removeOdometerField(position);
                            }
                        }
                    }
                });
                break;

            // The answer object itself is compared with "", not its toString, so only a String
            // answer of "" counts as empty.
            case "signature": {
                if (question.getAnswer().equals("")) {
                    holder.ll_dummy_signature.setVisibility(View.VISIBLE);
                    holder.rl_signature_content.setVisibility(View.GONE);
                    if (!question.getDescription().equals("")) {
                        holder.tv_signature_desc.setVisibility(View.VISIBLE);
                        holder.tv_signature_desc.setText(question.getDescription());
                    }
                    // Only ComplaintsQuestionAnswerActivity starts a signature capture; other
                    // hosts get no action.
                    holder.ll_dummy_signature.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activity instanceof ComplaintsQuestionAnswerActivity) {
                                ((ComplaintsQuestionAnswerActivity) activity).callSignature(position);
                            }
                        }
                    });
                } else {
                    holder.ll_dummy_signature.setVisibility(View.GONE);
                    holder.rl_signature_content.setVisibility(View.VISIBLE);
                    // A filled answer is loaded into iv_signature as an image source; the close
                    // icon clears it and rebinds all rows.
                    ImageUtils.loadImage(activity, holder.iv_signature, question.getAnswer().toString(), false, false);
                    holder.iv_signature_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fieldList.get(position).setAnswer("");
                            notifyDataSetChanged();
                        }
                    });
                }
            }
            break;

            // Same empty and filled layout as signature. The placeholder's click listener is empty
            // and nothing in this adapter sets a barcode answer; a filled answer is shown as plain
            // text.
            case "barcode": {
                if (question.getAnswer().equals("")) {
                    holder.ll_dummy_QRScanner.setVisibility(View.VISIBLE);
                    holder.rl_scanner_content.setVisibility(View.GONE);
                    if (!question.getDescription().equals("")) {
                        holder.tv_scanner_desc.setVisibility(View.VISIBLE);
                        holder.tv_scanner_desc.setText(question.getDescription());
                    }
                    holder.ll_dummy_QRScanner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } else {
                    holder.ll_dummy_QRScanner.setVisibility(View.GONE);
                    holder.rl_scanner_content.setVisibility(View.VISIBLE);
                    holder.tv_scanner_details.setText(question.getAnswer().toString());
                    holder.iv_scanner_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fieldList.get(position).setAnswer("");
                            notifyDataSetChanged();
                        }
                    });
                }
            }
            break;

            // One date and one time make a single answer of the form yyyy-MM-dd HH:mm:ss. The
            // end-date part of the layout stays hidden.
            case "date_time":
            case "datetime": {
                holder.ll_ft_start_end.setVisibility(View.VISIBLE);
                holder.tv_ft_start_end_title.setText(question.getPlaceholder());
                holder.tv_ft_start_end_desc.setVisibility(View.GONE);
                holder.tv_from_start_end_title.setVisibility(View.GONE);
                holder.tv_to_start_end_title.setVisibility(View.GONE);
                holder.ll_to_start_end.setVisibility(View.GONE);
                holder.tv_from_start_end_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.date_icon, 0);
                holder.tv_from_start_end_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.time_icon, 0);
                if (!question.getSubTitle().equals("")) {
                    holder.tv_ft_start_end_title.setVisibility(View.VISIBLE);
                    holder.tv_ft_start_end_title.setText(question.getSubTitle());
                }
                if (!question.getDescription().equals("")) {
                    holder.tv_ft_start_end_desc.setVisibility(View.VISIBLE);
                    holder.tv_ft_start_end_desc.setText(question.getDescription());
                }
                // Splits the stored answer into fromDetails (the date in sql form) and toDetails
                // (the time), e.g. a value ending in 14:30:00 gives toDetails "14:30:00", shown as
                // 02:30 with the PM marker. An answer that does not parse leaves both details as
                // they were.
                if (!question.getAnswer().toString().equals("")) {
                    try {
                        question.setFromDetails(sdf_sql.format(sdf_date_time.parse(question.getAnswer().toString())));
                    } catch (
                            ParseException e) {
                        e.printStackTrace();
                    }

                    try {
                        question.setToDetails(sdf_time.format(sdf_date_time.parse(question.getAnswer().toString())));
                    } catch (
                            ParseException e) {
                        e.printStackTrace();
                    }

                    if (!question.getFromDetails().equals("")) {
                        try {
                            holder.tv_from_start_end_date.setText(sdf_show_date.format(sdf_sql.parse(question.getFromDetails())));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    if (!question.getToDetails().equals("")) {
                        try {
                            holder.tv_from_start_end_time.setText(sdf_show_time.format(sdf_time.parse(question.getToDetails())));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                }

                holder.tv_from_start_end_date.setHint(activity.getString(R.string.select));
                holder.tv_from_start_end_time.setHint(activity.getString(R.string.select));

                // Choosing a date clears the time and answer, then opens the time picker;
                // showDatePicker's "date_time" branch does this.
                holder.tv_from_start_end_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDatePicker(holder.tv_from_start_end_date, holder.tv_from_start_end_time, question, "date_time");
                    }
                });

                // A time needs a date first: without fromDetails the user only sees an alert.
                holder.tv_from_start_end_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (question.getFromDetails().equals("")) {
                            NativeUtils.commonHepAlert(activity, activity.getString(R.string.adp_sel_date), false);
                        } else {
                            showTimePicker(holder.tv_from_start_end_date, holder.tv_from_start_end_time, question, "date_time_to");
                        }
                    }
                });
            }
            break;

            // The answer is a two-item List of sql dates, start then end, split into fromDetails
            // and toDetails.
            case "fromtodate": {
                holder.ll_start_end.setVisibility(View.VISIBLE);
                holder.tv_start_end_desc.setVisibility(View.GONE);

                holder.tv_start_end_title.setText(question.getPlaceholder());
                holder.tv_start_end_from.setHint(activity.getString(R.string.select));
                holder.tv_start_end_to.setHint(activity.getString(R.string.select));
                holder.tv_start_end_from.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.date_icon, 0);
                holder.tv_start_end_to.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.date_icon, 0);
                if (!question.getSubTitle().equals("")) {
                    holder.tv_start_end_title.setVisibility(View.VISIBLE);
                    holder.tv_start_end_title.setText(question.getSubTitle());
                }
                if (!question.getDescription().equals("")) {
                    holder.tv_start_end_desc.setVisibility(View.VISIBLE);
                    holder.tv_start_end_desc.setText(question.getDescription());
                }

                // When the answer is a List, dateList is that same list; for any other answer it
                // stays empty and no details change.
                if (!question.getAnswer().toString().equals("")) {
                    List<String> dateList = new ArrayList<>();
                    if (question.getAnswer() instanceof List) {
                        dateList = (List<String>) question.getAnswer();
                    }
                    if (dateList.size() > 0) {
                        question.setFromDetails(dateList.get(0));
                    }

                    if (dateList.size() > 1) {
                        question.setToDetails(dateList.get(1));
                    }

                    if (!question.getFromDetails().equals("")) {
                        try {
                            holder.tv_start_end_from.setText(sdf_show_date.format(sdf_sql.parse(question.getFromDetails())));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    if (!question.getToDetails().equals("")) {
                        try {
                            holder.tv_start_end_to.setText(sdf_show_date.format(sdf_sql.parse(question.getToDetails())));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Tapping the start opens the start picker, which then opens the end picker
                // itself. Tapping the end alone needs a start date, or only an alert is shown.
                holder.tv_start_end_from.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDatePicker(holder.tv_start_end_from, holder.tv_start_end_to, question, "from_to");
                    }
                });

                holder.tv_start_end_to.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (question.getFromDetails().equals("")) {
                            NativeUtils.commonHepAlert(activity, activity.getString(R.string.adp_sel_from_start_date), false);
                        } else {
                            showDatePicker(holder.tv_start_end_from, holder.tv_start_end_to, question, "to");
                        }
                    }
                });

            }
            break;

            // Four pickers, taken in order: start date, start time, end date, end time. The answer
            // is a List of two "date time" strings, held meanwhile in fromDetails and toDetails
            // (start) and fromEndDetails and toEndDetails (end).
            case "fromtodatetime": {
                holder.ll_ft_start_end.setVisibility(View.VISIBLE);
                holder.tv_ft_start_end_title.setText(question.getPlaceholder());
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

                if (!question.getSubTitle().equals("")) {
                    holder.tv_ft_start_end_title.setVisibility(View.VISIBLE);
                    holder.tv_ft_start_end_title.setText(question.getSubTitle());
                } else {
                    holder.tv_ft_start_end_title.setVisibility(View.GONE);
                }
                if (!question.getDescription().equals("")) {
                    holder.tv_ft_start_end_desc.setVisibility(View.VISIBLE);
                    holder.tv_ft_start_end_desc.setText(question.getDescription());
                } else {
                    holder.tv_ft_start_end_desc.setVisibility(View.GONE);
                }


                // Like signature, this compares the answer object with "", so a List answer of any
                // size passes.
                if (!question.getAnswer().equals("")) {
                    List<String> dateList = new ArrayList<>();
                    if (question.getAnswer() instanceof List) {
                        dateList = (List<String>) question.getAnswer();
                    }
                    if (dateList.size() > 1) {
                        // each entry is "date time"; a date without time only fills the date part
                        String[] dateArray = dateList.get(0).split(" ");
                        if (dateArray.length == 2) {
                            question.setFromDetails(dateArray[0]);
                            question.setToDetails(dateArray[1]);
                        } else if (dateArray.length == 1) {
                            question.setFromDetails(dateArray[0]);
                        }

                        String[] dateEndArray = dateList.get(1).split(" ");
                        if (dateEndArray.length == 2) {
                            question.setFromEndDetails(dateEndArray[0]);
                            question.setToEndDetails(dateEndArray[1]);
                        } else if (dateEndArray.length == 1) {
                            question.setFromEndDetails(dateEndArray[0]);
                        }
                    }

                    // The start time is shown whenever the start date is set, and both end fields
                    // whenever the start time is set; empty parts then show as blank.
                    if (!question.getFromDetails().equals("")) {
                        holder.tv_from_start_end_date.setText(question.getFromDetails());
                    }
                    if (!question.getFromDetails().equals("")) {
                        holder.tv_from_start_end_time.setText("" + question.getToDetails());
                    }

                    if (!question.getToDetails().equals("")) {
                        holder.tv_to_start_end_date.setText("" + question.getFromEndDetails());
                    }
                    if (!question.getToDetails().equals("")) {
                        holder.tv_to_start_end_time.setText("" + question.getToEndDetails());
                    }
                }

                // Each step requires the earlier ones. The start time needs the start date. The
                // end date needs the start date and time. The end time needs the end date.
                holder.tv_from_start_end_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDatePicker(holder.tv_from_start_end_date, holder.tv_from_start_end_time, holder.tv_to_start_end_date, holder.tv_to_start_end_time, question, "start_from");
                    }
                });

                holder.tv_from_start_end_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (question.getFromDetails().equals("")) {
                            NativeUtils.commonHepAlert(activity, activity.getString(R.string.adp_sel_from_date), false);
                        } else {
                            showTimePicker(holder.tv_from_start_end_date, holder.tv_from_start_end_time, holder.tv_to_start_end_date, holder.tv_to_start_end_time, question, "start_from");
                        }
                    }
                });

                holder.tv_to_start_end_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The end date needs both start date and start time, because its picker
                        // uses them as its minimum.
                        if (question.getFromDetails().equals("") || question.getToDetails().equals("")) {
                            NativeUtils.commonHepAlert(activity, activity.getString(R.string.adp_sel_from_date_time), false);
                        } else {
                            showDatePicker(holder.tv_from_start_end_date, holder.tv_from_start_end_time, holder.tv_to_start_end_date, holder.tv_to_start_end_time, question, "start_to");
                        }
                    }
                });

                holder.tv_to_start_end_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (question.getFromEndDetails().equals("")) {
                            NativeUtils.commonHepAlert(activity, activity.getString(R.string.adp_sel_to_date), false);
                        } else {
                            showTimePicker(holder.tv_from_start_end_date, holder.tv_from_start_end_time, holder.tv_to_start_end_date, holder.tv_to_start_end_time, question, "start_to");
                        }
                    }
                });
            }
            break;

            // A single date field; the end half of the layout and the start label are hidden.
            case "date": {
                holder.ll_start_end.setVisibility(View.VISIBLE);
                holder.ll_start_end_to.setVisibility(View.GONE);
                holder.tv_start_end_desc.setVisibility(View.GONE);
                holder.tv_start_end_from_title.setVisibility(View.GONE);

                holder.tv_start_end_from.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.date_icon, 0);
                if (!question.getSubTitle().equals("")) {
                    holder.tv_start_end_title.setVisibility(View.VISIBLE);
                    holder.tv_start_end_title.setText(question.getSubTitle());
                }
                if (!question.getDescription().equals("")) {
                    holder.tv_start_end_desc.setVisibility(View.VISIBLE);
                    holder.tv_start_end_desc.setText(question.getDescription());
                }

                holder.tv_start_end_from.setHint(activity.getString(R.string.select_date));

                // The answer is one sql date shown in dd-MM-yyyy form; under ApplyExitActivity the
                // raw answer then replaces that formatted text.
                if (!question.getAnswer().toString().equals("")) {
                    question.setFromDetails(question.getAnswer().toString());
                    try {
                        holder.tv_start_end_from.setText(sdf_show_date.format(sdf_sql.parse(question.getFromDetails())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (activity instanceof ApplyExitActivity) {
                        holder.tv_start_end_from.setText(question.getAnswer().toString());
                    }
                }

                holder.tv_start_end_from.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDatePicker(holder.tv_start_end_from, holder.tv_start_end_to, question, "from");
                    }
                });
            }
            break;

            // A single time field stored as HH:mm:ss and shown as hh:mm aa.
            case "time": {
                holder.ll_start_end.setVisibility(View.VISIBLE);
                holder.ll_start_end_to.setVisibility(View.GONE);
                holder.tv_start_end_desc.setVisibility(View.GONE);
                holder.tv_start_end_from_title.setVisibility(View.GONE);

                holder.tv_start_end_from.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.time_icon, 0);
                holder.tv_start_end_title.setText(question.getPlaceholder());
                if (!question.getSubTitle().equals("")) {
                    holder.tv_start_end_title.setVisibility(View.VISIBLE);
                    holder.tv_start_end_title.setText(question.getSubTitle());
                }
                if (!question.getDescription().equals("")) {
                    holder.tv_start_end_desc.setVisibility(View.VISIBLE);
                    holder.tv_start_end_desc.setText(question.getDescription());
                }

                // The title falls back to the placeholder when there is no subtitle, so the final
                // text is the subtitle when one exists.
                if (question.getSubTitle().equals("")) {
                    holder.tv_start_end_title.setText(question.getPlaceholder());
                }
                holder.tv_start_end_from.setHint(activity.getString(R.string.select_time));

                if (!question.getAnswer().toString().equals("")) {
                    question.setFromDetails(question.getAnswer().toString());
                    try {
                        holder.tv_start_end_from.setText(sdf_show_time.format(sdf_time.parse(question.getFromDetails())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                holder.tv_start_end_from.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTimePicker(holder.tv_start_end_from, holder.tv_start_end_to, question, "from");
                    }
                });
            }
            break;

            // A start and end time pair, stored as a two-item List.
            case "fromtotime": {
                holder.ll_start_end.setVisibility(View.VISIBLE);
                holder.tv_start_end_desc.setVisibility(View.GONE);

                holder.tv_start_end_from.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.time_icon, 0);
                holder.tv_start_end_to.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.time_icon, 0);
                holder.tv_start_end_title.setText(question.getPlaceholder());
                holder.tv_start_end_from.setHint(activity.getString(R.string.select));
                holder.tv_start_end_to.setHint(activity.getString(R.string.select));
                if (!question.getSubTitle().equals("")) {
                    holder.tv_start_end_title.setVisibility(View.VISIBLE);
                    holder.tv_start_end_title.setText(question.getSubTitle());
                }
                if (!question.getDescription().equals("")) {
                    holder.tv_start_end_desc.setVisibility(View.VISIBLE);
                    holder.tv_start_end_desc.setText(question.getDescription());
                }

                if (!question.getAnswer().toString().equals("")) {
                    List<String> dateList = new ArrayList<>();
                    if (question.getAnswer() instanceof List) {
                        dateList = (List<String>) question.getAnswer();
                    }
                    if (dateList.size() > 0) {
                        question.setFromDetails(dateList.get(0));
                    }

                    if (dateList.size() > 1) {
                        question.setToDetails(dateList.get(1));
                    }

                    // Each entry is parsed as a full date-time; one that does not parse is shown
                    // as raw text, e.g. a bare "14:30:00" shows unchanged.
                    if (!question.getFromDetails().equals("")) {
                        try {
                            holder.tv_start_end_from.setText(sdf_show_time.format(sdf_date_time.parse(question.getFromDetails())));
                        } catch (ParseException e) {
                            e.printStackTrace();
                            holder.tv_start_end_from.setText(question.getFromDetails());
                        }
                    }

                    if (!question.getToDetails().equals("")) {
                        try {
                            holder.tv_start_end_to.setText(sdf_show_time.format(sdf_date_time.parse(question.getToDetails())));
                        } catch (ParseException e) {
                            e.printStackTrace();
                            holder.tv_start_end_to.setText(question.getToDetails());
                        }
                    }
                }

                holder.tv_start_end_from.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the start chains to the end picker after a time is chosen.
                        showTimePicker(holder.tv_start_end_from, holder.tv_start_end_to, question, "from_to");
                    }
                });

                holder.tv_start_end_to.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (question.getFromDetails().equals("")) {
                            NativeUtils.commonHepAlert(activity, activity.getString(R.string.adp_sel_from_start_time), false);
                        } else {
                            // The end picker gets tv_start_end_to for both views, so only the end
                            // text changes.
                            showTimePicker(holder.tv_start_end_to, holder.tv_start_end_to, question, "to");
                        }
                    }
                });

            }
            break;

            case "radio":
                // Buttons are rebuilt on every bind. Each button's id is its index in
                // question.getValues(), which lets the group listener map a checked id back to its
                // value.
                holder.rg_survey_modetravel_radiogroup.removeAllViews();
                for (int i = 0; i < question.getValues().size(); i++) {
                    final ListDialogResponse item = question.getValues().get(i);
                    AppCompatRadioButton rb_item = new AppCompatRadioButton(activity);
                    rb_item.setId(i);
                    rb_item.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            90));
                    rb_item.setButtonDrawable(R.drawable.radio_button_selector);
                    rb_item.setText("   " + item.getName());

                    DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                    int padding_in_dp = 10; //10 dp
                    // applyDimension turns dp into pixels using display density, e.g. 10dp at
                    // density 2.0 gives 20px; the int cast truncates any fraction.
                    int paddingSide = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) padding_in_dp, metrics);
                    int padding_in_dp_tv = 5; //5 dp
                    int paddingupdown = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) padding_in_dp_tv, metrics);
                    rb_item.setPadding(paddingSide, paddingupdown, paddingSide, paddingupdown);
                    // The gap between the button drawable and the text is a raw 50 pixels.
                    rb_item.setCompoundDrawablePadding(50);
                    if (question.getValues().get(i).getSelected().equals("1"))
                        rb_item.setChecked(true);
                    holder.rg_survey_modetravel_radiogroup.addView(rb_item);
                }

                // Marks only the chosen item "1" and stores its id as a String answer.
                holder.rg_survey_modetravel_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        ((RadioButton) group.findViewById(checkedId)).setChecked(true);
                        for (ListDialogResponse value : question.getValues()) {
                            value.setSelected("0");
                        }
                        // checkedId is the index given as the button id, so it indexes the values
                        // directly; e.g. checking the second button marks values[1].
                        question.getValues().get(checkedId).setSelected("1");
                        fieldList.get(position).setAnswer("" + question.getValues().get(checkedId).getId());
                    }
                });
                holder.rg_survey_modetravel_radiogroup.setVisibility(View.VISIBLE);
                break;

            case "checkbox":
                // Checkboxes are rebuilt on every bind; each box toggles its own item's flag and
                // then rebuilds the whole answer from all the flags.
                holder.ll_survey_checkbox_linear.removeAllViews();
                for (int m = 0; m < question.getValues().size(); m++) {
                    final ListDialogResponse item = question.getValues().get(m);
                    CheckBox cb = new CheckBox(activity);
                    cb.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            90));
                    cb.setButtonDrawable(R.drawable.checkbox_button_selector);
                    cb.setText("   " + item.getName());
                    DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                    int padding_in_dp = 10; //10 dp
                    int paddingSide = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) padding_in_dp, metrics);
                    int padding_in_dp_tv = 5; //5 dp
                    int paddingupdown = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) padding_in_dp_tv, metrics);
                    cb.setPadding(paddingSide, paddingupdown, paddingSide, paddingupdown);
                    cb.setCompoundDrawablePadding(paddingSide);
                    cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked)
                                item.setSelected("1");
                            else
                                item.setSelected("0");

                            // The answer becomes a new List of id strings for every item flagged
                            // "1", in value order; e.g. items one and three checked, with ids 7
                            // and 9, give ["7", "9"], and none checked gives an empty List.
                            List<String> values = new ArrayList<>();
                            for (int j = 0; j < question.getValues().size(); j++) {
                                if (question.getValues().get(j).getSelected().equals("1")) {
                                    values.add("" + question.getValues().get(j).getId());
                                }
                            }

                            fieldList.get(position).setAnswer(values);
                        }
                    });

                    // The listener is attached before setChecked, so preselecting a box during
                    // bind fires it and rewrites the answer from the flags.
                    if (item.getSelected().equals("1"))
                        cb.setChecked(true);
                    holder.ll_survey_checkbox_linear.addView(cb);
                }
                holder.ll_survey_checkbox_linear.setVisibility(View.VISIBLE);
                break;

            // Hides the whole input area ll_parent and shows the placeholder as a heading.
            case "header":
                holder.ll_parent.setVisibility(View.GONE);
                holder.tv_heading.setVisibility(View.VISIBLE);
                holder.tv_heading.setText(question.getPlaceholder());
                break;

            // Record and play listeners are empty, so only delete changes state. The seek bar's
            // touch listener returns true and consumes every touch, so the user cannot drag it.
            case "audio": {
                holder.ll_audio.setVisibility(View.VISIBLE);
                if (fieldList.get(position).getAnswer().toString().equals("")) {
                    holder.ll_empty_audio.setVisibility(View.VISIBLE);
                    holder.ll_audio_uploaded.setVisibility(View.GONE);
                    holder.tv_text_audio.setText(activity.getString(R.string.act_tap_here_record_audio));
                    holder.ll_empty_audio.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                } else {
                    holder.ll_audio_uploaded.setVisibility(View.VISIBLE);
                    holder.ll_empty_audio.setVisibility(View.GONE);
                    holder.iv_start_play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });

                    holder.iv_audio_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            question.setAnswer("");
                            notifyDataSetChanged();
                        }
                    });

                    holder.seek_bar.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                }
            }
            break;

            // On every bind, the chosen items are recomputed from isSelected and written as a List
            // of id strings, so binding alone replaces the stored answer.
            case "multiple_select":
                holder.rl_multiple_select.setVisibility(View.VISIBLE);

                final List<ListDialogResponse> sessionList = new ArrayList<ListDialogResponse>();
                sessionList.addAll(question.getValues());

                // answers is one list used by both the bind and the dialog callback; after binding
                // it is the very object stored as the answer, so clearing it in the callback also
                // empties the stored answer until it is refilled.
                final List<String> answers = new ArrayList<>();
                if (!question.getPlaceholder().equals("")) {
                    holder.tv_select_hint.setHint(question.getPlaceholder());
                }

                final List<ListDialogResponse> selectedList = new ArrayList<>();
                answers.clear();
                for (ListDialogResponse item : sessionList) {
                    if (item.isSelected()) {
                        selectedList.add(item);
                        answers.add("" + item.getId());
                    }
                }
                fieldList.get(position).setAnswer(answers);

                // Chosen items are shown in a two-column grid; when there are none, the hint is
                // shown instead.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
                holder.rv_multiple_select_list.setLayoutManager(gridLayoutManager);
                DynamicGridAdapter mAdapter = new DynamicGridAdapter(activity, selectedList);
                holder.rv_multiple_select_list.setAdapter(mAdapter);
                if (selectedList.size() > 0) {
                    holder.rv_multiple_select_list.setVisibility(View.VISIBLE);
                    holder.tv_select_hint.setVisibility(View.GONE);
                } else {
                    holder.rv_multiple_select_list.setVisibility(View.GONE);
                    holder.tv_select_hint.setVisibility(View.VISIBLE);
                }

                holder.rl_multiple_select.setOnClickListener(view -> {
                    // The dialog returns the list with its flags; sessionList and selectedList are
                    // refilled from it, the answer is rebuilt from the flagged ids, and the grid
                    // and then every row are refreshed.
                    new ListDialogMultipleSelect(activity, activity.getString(R.string.select), sessionList, (dialog, response) -> {
                        dialog.dismiss();
                        sessionList.clear();
                        selectedList.clear();
                        sessionList.addAll(response);

                        answers.clear();
                        for (ListDialogResponse item : response) {
                            if (item.isSelected()) {
                                selectedList.add(item);
                                answers.add("" + item.getId());
                            }
                        }
                        fieldList.get(position).setAnswer(answers);

                        if (selectedList.size() > 0) {
                            holder.rv_multiple_select_list.setVisibility(View.VISIBLE);
                            holder.tv_select_hint.setVisibility(View.GONE);
                        } else {
                            holder.rv_multiple_select_list.setVisibility(View.GONE);
                            holder.tv_select_hint.setVisibility(View.VISIBLE);
                        }
                        mAdapter.notifyDataSetChanged();
                        notifyDataSetChanged();
                    }).show();
                });
                break;

            // Once getValidated is true the label reads "Verified" in a fixed color and the field
            // is locked; otherwise the field stays editable and tapping the label asks the host
            // for a phone OTP dialog.
            case "phone_number_validate":
                holder.ll_validate.setVisibility(View.VISIBLE);

                holder.et_survey_validate.setHint(question.getPlaceholder());
                holder.et_survey_validate.setInputType(InputType.TYPE_CLASS_NUMBER);
                holder.et_survey_validate.setText(question.getAnswer().toString());

                if (question.getValidated()) {
                    holder.tv_validate.setText("Verified");
                    holder.tv_validate.setTextColor(Color.parseColor("#39b449"));
                    holder.et_survey_validate.setEnabled(false);
                    holder.et_survey_validate.setFocusable(false);
                } else {
                    holder.tv_validate.setTextColor(Color.parseColor("#3d85f9"));
                    holder.et_survey_validate.setEnabled(true);
                    holder.et_survey_validate.setFocusable(true);

                    if (!question.getDescription().equals("")) {
                        holder.tv_validate_desc.setText(question.getDescription());
                    } else {
                        holder.tv_validate_desc.setVisibility(View.GONE);
                    }

                    // The host is cast to ComplaintsQuestionAnswerActivity without a check, so
                    // this field works only inside that screen; under any other host, a tap throws
                    // ClassCastException.
                    holder.tv_validate.setOnClickListener(view -> {
                        if (!question.getValidated()) {
                            ((ComplaintsQuestionAnswerActivity) activity).callOtpDialog(position, "PHONE_NUMBER");
                        }
                    });
                }

                // Edits save the trimmed text as the answer; the validated flag is not reset here.
                holder.et_survey_validate.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        question.setAnswer("" + holder.et_survey_validate.getText().toString().trim());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                break;

            // Same flow as phone validation, with the email keyboard variation, and asks for the
            // "EMAIL" OTP kind.
            case "email_validate":
                holder.ll_validate.setVisibility(View.VISIBLE);

                holder.et_survey_validate.setHint(question.getPlaceholder());
                holder.et_survey_validate.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                holder.et_survey_validate.setText(question.getAnswer().toString());

                if (question.getValidated()) {
                    holder.tv_validate.setText("Verified");
                    holder.tv_validate.setTextColor(Color.parseColor("#39b449"));
                    holder.et_survey_validate.setEnabled(false);
                    holder.et_survey_validate.setFocusable(false);
                } else {
                    holder.tv_validate.setTextColor(Color.parseColor("#3d85f9"));
                    holder.et_survey_validate.setEnabled(true);
                    holder.et_survey_validate.setFocusable(true);
                    if (!question.getDescription().equals("")) {
                        holder.tv_validate_desc.setText(question.getDescription());
                    } else {
                        holder.tv_validate_desc.setVisibility(View.GONE);
                    }

                    holder.tv_validate.setOnClickListener(view -> {
                        if (!question.getValidated()) {
                            ((ComplaintsQuestionAnswerActivity) activity).callOtpDialog(position, "EMAIL");
                        }
                    });
                }

                holder.et_survey_validate.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        question.setAnswer("" + holder.et_survey_validate.getText().toString().trim());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                break;

            // Shows getSelectedAnswer rather than getAnswer and leaves choosing to the registered
            // callback, which gets the tapped view and this position.
            case "redirection":
                holder.tv_survey_spinner.setVisibility(View.VISIBLE);
                holder.tv_survey_spinner.setHint(question.getPlaceholder());
                holder.tv_survey_spinner.setText(question.getSelectedAnswer());
                if (question.getSelectedAnswer().equals("")) {
                    holder.tv_survey_spinner.setText("");
                }

                holder.tv_survey_spinner.setOnClickListener(view -> {
                    if (redirectionCallback != null) {
                        redirectionCallback.onItemClick(view, position);
                    }
                });

                break;
        }
    }

    /**
     * One callback serves every drop-down row; calls are told apart by the row position passed
     * with them.
     */
    public void setOnDropDownClickListener(DynamicDropDownCallback callback) {
        this.dropDownCallback = callback;
    }

    /**
     * Without this, taps on redirection rows do nothing.
     */
    public void setRedirectionClickListener(OnItemRecycleViewClickListener callback) {
        this.redirectionCallback = callback;
    }

    @Override
    public int getItemCount() {
        return fieldList.size();
    }

    /**
     * Ids equal positions, so an item's id changes when it moves in the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView keeps a separate
     * pool per position and reuses a holder only for the position it was made for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holds references to the widgets in the shared row layout; binding decides which group is
     * visible.
     */
    public class DynamicViewHolder extends RecyclerView.ViewHolder {
        TextView tv_start_claims_title, tv_title,
                tv_start_end_title,tv_ft_start_end_title, tv_profile_desc, tv_rating_desc, tv_start_end_desc,tv_ft_start_end_desc, tv_start_end_from_title, tv_start_end_to_title,tv_from_start_end_title,tv_to_start_end_title,
                tv_max_amount, tv_gps_value, tv_profile_title,
                tv_gps_address,tv_scanner_details,tv_scanner_desc,
                tv_signature_desc,tv_text_audio,tv_empty_upload_text;
        EditText et_survey_edit, et_survey_validate, et_text_area;
        TextView tv_start_end_from, tv_start_end_to, tv_survey_spinner,tv_from_start_end_date,tv_from_start_end_time,tv_to_start_end_date,tv_to_start_end_time;
        LinearLayout ll_rating, ll_profile, ll_empty_profile_image, ll_survey_checkbox_linear,
                ll_start_end, ll_start_end_to,ll_ft_start_end,ll_to_start_end, ll_attachment,
                ll_empty_upload, ll_gps ,ll_empty_gps,ll_dummy_signature;
        RelativeLayout rl_profile_image,rl_gps_content,rl_scanner_content, rl_signature_content;
        LinearLayout ll_audio,ll_audio_uploaded,ll_empty_audio;
        LinearLayout ll_parent;
        RelativeLayout rl_multiple_select;
        RecyclerView rv_multiple_select_list;
        TextView tv_select_hint;
        RatingBar rb_rating;
        // empty audio image
        LinearLayout ll_audio_upload, ll_empty_audio_image;
        RelativeLayout rl_audio_image;
        RadioGroup rg_survey_modetravel_radiogroup;
        ImageView iv_gps_close, iv_profile_close, iv_profile_image;
        RecyclerView rv_upload;

        ImageView iv_scanner_close,iv_signature_close,iv_signature;

        ImageView iv_start_play,iv_audio_delete;

        LinearLayout ll_dummy_QRScanner;

        SeekBar seek_bar;


        // validate edit text
        LinearLayout ll_validate;
        TextView tv_validate_desc, tv_validate;
        // for audio image
        ImageView iv_audio_image, iv_audio_close;
        //claims layout

        LinearLayout ll_claims_apply,ll_per_km_cost,ll_per_day_cost,ll_bill_amount,ll_total_claim_amount;
        EditText et_total_km_travelled,et_per_km_cost,et_bill_amount,et_per_day_cost,et_total_days_travelled;
        TextView tv_total_claim_amount,tv_start_claims_from,tv_start_claims_to,tv_per_km_text,tv_total_km_travelled_text,tv_per_day_text,tv_day_startend_text,tv_total_days_travelled_text,tv_claim_max_amount,tv_heading;

        CardView cv_parent;

            /**
             * findViewById returns null for an id missing from the layout, so the row layout must
             * contain every id that binding or setViewGone touches.
             */
            private DynamicViewHolder(View view) {
                    super(view);
                    tv_title = (TextView) view.findViewById(R.id.tv_title);
                    tv_start_end_title = (TextView) view.findViewById(R.id.tv_start_end_title);
                    tv_ft_start_end_title = (TextView) view.findViewById(R.id.tv_ft_start_end_title);
                    tv_profile_desc = (TextView) view.findViewById(R.id.tv_profile_desc);
                    tv_rating_desc = (TextView) view.findViewById(R.id.tv_rating_desc);
                    tv_start_end_desc = (TextView) view.findViewById(R.id.tv_start_end_desc);
                    tv_ft_start_end_desc = (TextView) view.findViewById(R.id.tv_ft_start_end_desc);
                    tv_start_end_from_title = (TextView) view.findViewById(R.id.tv_start_end_from_title);
                    tv_start_end_to_title = (TextView) view.findViewById(R.id.tv_start_end_to_title);
                tv_from_start_end_title = (TextView) view.findViewById(R.id.tv_from_start_end_title);
                tv_to_start_end_title = (TextView) view.findViewById(R.id.tv_to_start_end_title);
                    tv_max_amount = (TextView) view.findViewById(R.id.tv_max_amount);
                    tv_gps_value = (TextView) view.findViewById(R.id.tv_gps_value);
                    tv_profile_title = (TextView) view.findViewById(R.id.tv_profile_title);
                    tv_gps_address = (TextView) view.findViewById(R.id.tv_gps_address);
                tv_scanner_details = (TextView) view.findViewById(R.id.tv_scanner_details);
                tv_scanner_desc = (TextView) view.findViewById(R.id.tv_scanner_desc);
                tv_signature_desc = (TextView) view.findViewById(R.id.tv_signature_desc);
                tv_text_audio = (TextView) view.findViewById(R.id.tv_text_audio);
                tv_empty_upload_text = (TextView) view.findViewById(R.id.tv_empty_upload_text);
                    et_survey_edit = (EditText) view.findViewById(R.id.et_survey_edit);
                    et_survey_validate = (EditText) view.findViewById(R.id.et_survey_validate);
                    et_text_area = (EditText) view.findViewById(R.id.et_text_area);
                    tv_start_end_from = (TextView) view.findViewById(R.id.tv_start_end_from);
                    tv_start_end_to = (TextView) view.findViewById(R.id.tv_start_end_to);
                tv_survey_spinner = (TextView) view.findViewById(R.id.tv_survey_spinner);
                tv_from_start_end_date = (TextView) view.findViewById(R.id.tv_from_start_end_date);
                tv_from_start_end_time = (TextView) view.findViewById(R.id.tv_from_start_end_time);
                tv_to_start_end_date = (TextView) view.findViewById(R.id.tv_to_start_end_date);
                tv_to_start_end_time = (TextView) view.findViewById(R.id.tv_to_start_end_time);
                ll_rating = (LinearLayout) view.findViewById(R.id.ll_rating);
                    ll_profile = (LinearLayout) view.findViewById(R.id.ll_profile);
                    ll_empty_profile_image = (LinearLayout) view.findViewById(R.id.ll_empty_profile_image);
                    ll_survey_checkbox_linear = (LinearLayout) view.findViewById(R.id.ll_survey_checkbox_linear);
                    ll_start_end = (LinearLayout) view.findViewById(R.id.ll_start_end);
                    ll_start_end_to = (LinearLayout) view.findViewById(R.id.ll_start_end_to);
                ll_ft_start_end = (LinearLayout) view.findViewById(R.id.ll_ft_start_end);
                ll_to_start_end = (LinearLayout) view.findViewById(R.id.ll_to_start_end);
                    ll_attachment = (LinearLayout) view.findViewById(R.id.ll_attachment);
                    ll_empty_upload = (LinearLayout) view.findViewById(R.id.ll_empty_upload);
                    ll_gps = (LinearLayout) view.findViewById(R.id.ll_gps);
                    rl_profile_image = (RelativeLayout) view.findViewById(R.id.rl_profile_image);
                rl_gps_content = (RelativeLayout) view.findViewById(R.id.rl_gps_content);
                rl_scanner_content = (RelativeLayout) view.findViewById(R.id.rl_scanner_content);
                ll_empty_gps = (LinearLayout) view.findViewById(R.id.ll_empty_gps);
                ll_dummy_signature = (LinearLayout) view.findViewById(R.id.ll_dummy_signature);
                rl_signature_content = (RelativeLayout) view.findViewById(R.id.rl_signature_content);
                ll_audio = (LinearLayout) view.findViewById(R.id.ll_audio);
                ll_audio_uploaded = (LinearLayout) view.findViewById(R.id.ll_audio_uploaded);
                ll_empty_audio = (LinearLayout) view.findViewById(R.id.ll_empty_audio);
                    rg_survey_modetravel_radiogroup = (RadioGroup) view.findViewById(R.id.rg_survey_modetravel_radiogroup);
                    iv_gps_close = (ImageView) view.findViewById(R.id.iv_gps_close);
                    iv_profile_close = (ImageView) view.findViewById(R.id.iv_profile_close);
                    iv_profile_image = (ImageView) view.findViewById(R.id.iv_profile_image);
                    rv_upload = (RecyclerView) view.findViewById(R.id.rv_upload);
                    // claims
                ll_claims_apply = (LinearLayout) view.findViewById(R.id.ll_claims_apply);
                ll_per_km_cost = (LinearLayout) view.findViewById(R.id.ll_per_km_cost);
                ll_per_day_cost = (LinearLayout) view.findViewById(R.id.ll_per_day_cost);
                ll_bill_amount = (LinearLayout) view.findViewById(R.id.ll_bill_amount);
                ll_total_claim_amount = (LinearLayout) view.findViewById(R.id.ll_total_claim_amount);
                et_total_km_travelled = (EditText) view.findViewById(R.id.et_total_km_travelled);
                et_per_km_cost = (EditText) view.findViewById(R.id.et_per_km_cost);
                et_bill_amount = (EditText) view.findViewById(R.id.et_bill_amount);
                tv_total_claim_amount = (TextView) view.findViewById(R.id.tv_total_claim_amount);
                et_per_day_cost = (EditText) view.findViewById(R.id.et_per_day_cost);
                et_total_days_travelled = (EditText) view.findViewById(R.id.et_total_days_travelled);
                tv_start_claims_from = (TextView) view.findViewById(R.id.tv_start_claims_from);
                tv_start_claims_to = (TextView) view.findViewById(R.id.tv_start_claims_to);
                tv_per_km_text = (TextView) view.findViewById(R.id.tv_per_km_text);
                tv_total_km_travelled_text = (TextView) view.findViewById(R.id.tv_total_km_travelled_text);
                tv_per_day_text = (TextView) view.findViewById(R.id.tv_per_day_text);
                tv_day_startend_text = (TextView) view.findViewById(R.id.tv_day_startend_text);
                tv_total_days_travelled_text = (TextView) view.findViewById(R.id.tv_total_days_travelled_text);
                tv_claim_max_amount = (TextView) view.findViewById(R.id.tv_claim_max_amount);

                tv_heading = (TextView) view.findViewById(R.id.tv_heading);
                cv_parent = (CardView) view.findViewById(R.id.cv_parent);
                ll_parent = (LinearLayout) view.findViewById(R.id.ll_parent);
                rl_multiple_select = (RelativeLayout) view.findViewById(R.id.rl_multiple_select);
                rv_multiple_select_list = (RecyclerView) view.findViewById(R.id.rv_multiple_select_list);
                tv_select_hint = (TextView) view.findViewById(R.id.tv_select_hint);
                rb_rating = (RatingBar) view.findViewById(R.id.rb_rating);

                // audio upload views
                ll_audio_upload = (LinearLayout) view.findViewById(R.id.ll_audio_upload);
                ll_empty_audio_image = (LinearLayout) view.findViewById(R.id.ll_empty_audio_image);
                rl_audio_image = (RelativeLayout) view.findViewById(R.id.rl_audio_image);
                iv_audio_image = (ImageView) view.findViewById(R.id.iv_audio_image);
                iv_audio_close = (ImageView) view.findViewById(R.id.iv_audio_close);

                // validate edit text
                ll_validate = (LinearLayout) view.findViewById(R.id.ll_validate);
                tv_validate_desc = (TextView) view.findViewById(R.id.tv_validate_desc);
                tv_validate = (TextView) view.findViewById(R.id.tv_validate);

                iv_scanner_close = (ImageView) view.findViewById(R.id.iv_scanner_close);
                iv_signature_close = (ImageView) view.findViewById(R.id.iv_signature_close);
                iv_signature = (ImageView) view.findViewById(R.id.iv_signature);

                iv_start_play = (ImageView) view.findViewById(R.id.iv_start_play);
                iv_audio_delete = (ImageView) view.findViewById(R.id.iv_audio_delete);

                ll_dummy_QRScanner = (LinearLayout) view.findViewById(R.id.ll_dummy_QRScanner);


                seek_bar = (SeekBar) view.findViewById(R.id.seek_bar);


                // The attachment list scrolls horizontally; its layout manager is set once per
                // holder, and only the adapter changes on bind.
                LinearLayoutManager attach_layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                rv_upload.setLayoutManager(attach_layoutManager);

                // Saves the trimmed text of et_survey_edit into the record at the holder's current
                // adapter position. This is how text, number, read_only and editable_text rows
                // keep edits; the per-case watchers add to it. setText during bind also fires it,
                // storing the trimmed text back.
                et_survey_edit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        fieldList.get(getAdapterPosition()).setAnswer("" + et_survey_edit.getText().toString().trim());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {}
                });
            }
        }

        /**
         * Date picker for one- and two-date fields, with select_which choosing the branch. "from"
         * stores a single date as the answer; "from_to" stores the start, clears the end and
         * chains to "to"; "to" stores the end and writes [start, end]; "date_time" stores the date
         * and chains to the time picker. Min and max are read from the record as dd-MM-yyyy.
         */
        private void showDatePicker(TextView tv_from, TextView tv_to, SurveyClaimFields question, String select_which) {
            final Calendar myCalendar = Calendar.getInstance();
            // myCalendar gives the dialog's starting date, and myCalendar_output takes the choice.
            // Its zeroed day, month and year are replaced by the chosen ones, so formatting it
            // with sdf_sql yields only the chosen date.
            final Calendar myCalendar_output = Calendar.getInstance();
            myCalendar_output.set(Calendar.DAY_OF_MONTH, 0);
            myCalendar_output.set(Calendar.MONTH, 0);
            myCalendar_output.set(Calendar.YEAR, 0);
            myCalendar_output.set(Calendar.HOUR_OF_DAY, 0);
            myCalendar_output.set(Calendar.HOUR, 0);
            myCalendar_output.set(Calendar.MINUTE, 0);
            myCalendar_output.set(Calendar.SECOND, 0);
            // For the end date the dialog opens on the start date; a start that does not parse
            // leaves it on today.
            if (select_which.equals("to") && !question.getFromDetails().equals("")) {
                try {
                    myCalendar.setTime(sdf_sql.parse(question.getFromDetails()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            DatePickerDialog dpg = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                // Lets each dialog chain to the next picker only once, even if onDateSet is called
                // again for the same dialog.
                boolean one_time_click = true;

                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    // Nothing is stored unless the picker view is still shown; the
                    // ExitApprovalDetailActivity call at the end runs either way.
                    if (view.isShown()) {
                        myCalendar_output.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        myCalendar_output.set(Calendar.MONTH, monthOfYear);
                        myCalendar_output.set(Calendar.YEAR, year);

                        String output_sql = "";
                        try {
                            output_sql = sdf_sql.format(myCalendar_output.getTime());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (select_which.equals("from_to")) {
                            question.setFromDetails(output_sql);
                            try {
                                tv_from.setText(sdf_show_date.format(sdf_sql.parse(output_sql)));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // A new start date voids the end, so the end detail, end text and
                            // answer are cleared until "to" completes.
                            question.setToDetails("");
                            tv_to.setText("");
                            question.setAnswer("");
                            if (one_time_click) {
                                one_time_click = false;
                                showDatePicker(tv_from, tv_to, question, "to");
                            }
                        } else if (select_which.equals("to")) {
                            question.setToDetails(output_sql);
                            try {
                                tv_to.setText(sdf_show_date.format(sdf_sql.parse(output_sql)));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            List<String> dateList = new ArrayList<>();
                            dateList.add(question.getFromDetails());
                            dateList.add(question.getToDetails());
                            // The answer becomes [start, end] in sql form, the order the
                            // fromtodate bind reads back.
                            question.setAnswer(dateList);
                        } else if (select_which.equals("from")) {
                            question.setFromDetails(output_sql);
                            question.setAnswer(output_sql);
                            try {
                                tv_from.setText(sdf_show_date.format(sdf_sql.parse(output_sql)));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }else if (select_which.equals("date_time")) {
                            question.setFromDetails(output_sql);
                            try {
                                tv_from.setText(sdf_show_date.format(sdf_sql.parse(output_sql)));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            question.setToDetails("");
                            tv_to.setText("");
                            question.setAnswer("");
                            if (one_time_click) {
                                one_time_click = false;
                                showTimePicker(tv_from, tv_to, question, "date_time_to");
                            }
                        }
                    }
                    // Runs on every onDateSet under that host, whichever branch ran, and passes
                    // the updated record.
                    if(activity instanceof ExitApprovalDetailActivity){
                        ((ExitApprovalDetailActivity)activity).setDateReasonField(question);
                    }
                }
            }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH));
            // Here min and max are parsed as dd-MM-yyyy, while the four-view picker parses them as
            // yyyy-MM-dd; a value that does not parse leaves that limit unset.
            if (!question.getMin().equals("")) {
                try {
                    dpg.getDatePicker().setMinDate(sdf_show_date.parse(question.getMin()).getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (!question.getMax().equals("")) {
                try {
                    dpg.getDatePicker().setMaxDate(sdf_show_date.parse(question.getMax()).getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Set after the record's min, so for "to" the start date replaces any configured
            // minimum.
            if (select_which.equals("to") && !question.getFromDetails().equals(""))
                dpg.getDatePicker().setMinDate(myCalendar.getTimeInMillis());
            dpg.show();
        }

        /**
         * Time picker whose select_which chooses the mode. "from" stores HH:mm:ss as both answer
         * and fromDetails; "from_to" stores a start date-time and chains to "to"; "to" accepts
         * only an end later than the start and writes [start, end]; "date_time_to" joins the
         * stored date and the chosen time into one answer.
         */
        private void showTimePicker(TextView tv_from, TextView tv_to, SurveyClaimFields question, String select_which) {
            // Starts at today with the time of day zeroed; the choice then sets the hour and
            // minute, so "from_to" stores today's date with the chosen time, e.g. 09:15 becomes
            // today plus 09:15:00.
            final Calendar myCalendar_output = Calendar.getInstance();
            myCalendar_output.set(Calendar.HOUR_OF_DAY, 0);
            myCalendar_output.set(Calendar.HOUR, 0);
            myCalendar_output.set(Calendar.MINUTE, 0);
            myCalendar_output.set(Calendar.SECOND, 0);
            final Calendar myCalendar = Calendar.getInstance();

            NativeUtils.ErrorLog("calendarOutput", "" + myCalendar_output.getTime().toString());
            // For "to", the comparison calendar takes the start's time of day but keeps today's
            // date, so both sides of the check below fall on the same day.
            if (select_which.equals("to") && !question.getFromDetails().equals("")) {
                Calendar myCalendar_time = Calendar.getInstance();
                try {
                    myCalendar_time.setTime(sdf_date_time.parse(question.getFromDetails()));
                    myCalendar.set(Calendar.HOUR_OF_DAY, myCalendar_time.get(Calendar.HOUR_OF_DAY));
                    myCalendar.set(Calendar.HOUR, myCalendar_time.get(Calendar.HOUR));
                    myCalendar.set(Calendar.AM_PM, myCalendar_time.get(Calendar.AM_PM));
                    myCalendar.set(Calendar.MINUTE, myCalendar_time.get(Calendar.MINUTE));
                    myCalendar.set(Calendar.SECOND, myCalendar_time.get(Calendar.SECOND));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // The dialog opens at myCalendar's hour and minute in 12-hour mode, since the last
            // argument is false.
            TimePickerDialog tpg = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                boolean one_time_click = true;

                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    myCalendar_output.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    myCalendar_output.set(Calendar.MINUTE, minute);

                    if (select_which.equals("from_to")) {
                        String output_sql = "";
                        try {
                            output_sql = sdf_date_time.format(myCalendar_output.getTime());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        question.setFromDetails(output_sql);
                        tv_from.setText(sdf_show_time.format(myCalendar_output.getTime()));
                        question.setToDetails("");
                        tv_to.setText("");
                        question.setAnswer("");
                        if (one_time_click) {
                            one_time_click = false;
                            showTimePicker(tv_from, tv_to, question, "to");
                        }
                    } else if (select_which.equals("to")) {
                        NativeUtils.ErrorLog("calendarFrom", "" + myCalendar.getTime().toString());
                        NativeUtils.ErrorLog("calendarOutput", "" + myCalendar_output.getTime().toString());

                        // The end must be strictly later than the start: with a start of 09:00, an
                        // end of 09:00 fails and 09:01 passes. On failure the end text and answer
                        // are cleared and an alert is shown.
                        if (myCalendar.compareTo(myCalendar_output) < 0) {
                            String output_sql = "";
                            try {
                                output_sql = sdf_date_time.format(myCalendar_output.getTime());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            question.setToDetails(output_sql);
                            tv_to.setText(sdf_show_time.format(myCalendar_output.getTime()));

                            List<String> dateList = new ArrayList<>();
                            dateList.add(question.getFromDetails());
                            dateList.add(question.getToDetails());
                            question.setAnswer(dateList);
                        } else {
                            tv_to.setText("");
                            question.setAnswer("");
                            NativeUtils.commonHepAlert(activity, activity.getString(R.string.adp_to_greater_than_from_time), false);
                        }
                    } else if (select_which.equals("from")) {
                        String output_sql = "";
                        try {
                            output_sql = sdf_time.format(myCalendar_output.getTime());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Single time fields keep the same HH:mm:ss string as answer and
                        // fromDetails, e.g. choosing 18:05 stores "18:05:00".
                        question.setAnswer(output_sql);
                        question.setFromDetails(output_sql);
                        tv_from.setText(sdf_show_time.format(myCalendar_output.getTime()));
                    }else if (select_which.equals("date_time_to")) {
                        String output_sql = "";
                        try {
                            output_sql = sdf_time.format(myCalendar_output.getTime());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        question.setToDetails(output_sql);
                        tv_to.setText(sdf_show_time.format(myCalendar_output.getTime()));
                        // The answer becomes "yyyy-MM-dd HH:mm:ss", the shape the date_time bind
                        // parses back with sdf_date_time.
                        question.setAnswer(question.getFromDetails()+" "+question.getToDetails());
                    }
                }
            }, myCalendar.get(Calendar.HOUR_OF_DAY), myCalendar.get(Calendar.MINUTE), false);

            tpg.show();
        }

        /**
         * Date half of the fromtodatetime flow. "start_from" sets the start date, clears the other
         * three parts and the answer, then opens the start-time picker; "start_to" sets the end
         * date, clears the end time and the answer, then opens the end-time picker. Min and max
         * are parsed as yyyy-MM-dd.
         */
        private void showDatePicker(TextView tv_from1, TextView tv_to1,TextView tv_from2, TextView tv_to2, SurveyClaimFields question, String select_which) {

            final Calendar myCalendar = Calendar.getInstance();
            final Calendar myCalendar_output = Calendar.getInstance();
            myCalendar_output.set(Calendar.DAY_OF_MONTH, 0);
            myCalendar_output.set(Calendar.MONTH, 0);
            myCalendar_output.set(Calendar.YEAR, 0);
            myCalendar_output.set(Calendar.HOUR_OF_DAY, 0);
            myCalendar_output.set(Calendar.HOUR, 0);
            myCalendar_output.set(Calendar.MINUTE, 0);
            myCalendar_output.set(Calendar.SECOND, 0);

            if (select_which.equals("start_to") && !question.getFromDetails().equals("") && !question.getToDetails().equals("")) {
                try {
                    myCalendar.setTime(sdf_date_time.parse(question.getFromDetails() + " " + question.getToDetails()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            DatePickerDialog dpg = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                boolean one_time_click = true;

                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    if (view.isShown()) {
                        myCalendar_output.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        myCalendar_output.set(Calendar.MONTH, monthOfYear);
                        myCalendar_output.set(Calendar.YEAR, year);

                        NativeUtils.ErrorLog("calendarFrom", myCalendar.getTime().toString());
                        NativeUtils.ErrorLog("calendarOutput", myCalendar_output.getTime().toString());
                        String output_sql = "";
                        try {
                            output_sql = sdf_sql.format(myCalendar_output.getTime());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (select_which.equals("start_from")) {
                            question.setFromDetails(output_sql);
                            try {
                                tv_from1.setText(sdf_show_date.format(sdf_sql.parse(output_sql)));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            question.setToDetails("");
                            question.setFromEndDetails("");
                            question.setToEndDetails("");
                            question.setAnswer("");
                            tv_to1.setText("");
                            tv_from2.setText("");
                            tv_to2.setText("");
                            // Chains to the start-time picker once per dialog, so the user picks
                            // date and time in one flow.
                            if (one_time_click) {
                                one_time_click = false;
                                showTimePicker(tv_from1, tv_to1,tv_from2, tv_to2, question, "start_from");
                            }
                        } else if (select_which.equals("start_to")) {
                            question.setFromEndDetails(output_sql);
                            try {
                                tv_from2.setText(sdf_show_date.format(sdf_sql.parse(output_sql)));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            question.setToEndDetails("");
                            question.setAnswer("");
                            tv_to2.setText("");
                            if (one_time_click) {
                                one_time_click = false;
                                showTimePicker(tv_from1, tv_to1,tv_from2, tv_to2, question, "start_to");
                            }
                        }
                    }
                }
            }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH));
            if (!question.getMin().equals("")) {
                try {
                    dpg.getDatePicker().setMinDate(sdf_sql.parse(question.getMin()).getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (!question.getMax().equals("")) {
                try {
                    dpg.getDatePicker().setMaxDate(sdf_sql.parse(question.getMax()).getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (select_which.equals("start_to") && !question.getFromDetails().equals("") && !question.getToDetails().equals(""))
                dpg.getDatePicker().setMinDate(myCalendar.getTimeInMillis());
            dpg.show();
        }

        // this one is follows start_end_date_time pattern
        private void showTimePicker(TextView tv_from1, TextView tv_to1,TextView tv_from2, TextView tv_to2, SurveyClaimFields question, String select_which) {
            // myCalendar is the comparison start and sets the dialog's first time;
            // myCalendar_output receives the chosen time.
            final Calendar myCalendar = Calendar.getInstance();
            final Calendar myCalendar_output = Calendar.getInstance();
            myCalendar_output.set(Calendar.DAY_OF_MONTH, 0);
            myCalendar_output.set(Calendar.MONTH, 0);
            myCalendar_output.set(Calendar.YEAR, 0);
            myCalendar_output.set(Calendar.HOUR_OF_DAY, 0);
            myCalendar_output.set(Calendar.HOUR, 0);
            myCalendar_output.set(Calendar.MINUTE, 0);
            myCalendar_output.set(Calendar.SECOND, 0);
            // For the start time, myCalendar is the start date at midnight, so the dialog opens at
            // 00:00.
            if (select_which.equals("start_from") && !question.getFromDetails().equals("")) {
                try {
                    myCalendar.setTime(sdf_sql.parse(question.getFromDetails()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // For the end time, the choice is placed on the end date and compared with the full
            // start date-time, so an end on a later day passes even with an earlier clock time,
            // e.g. a start at 22:00 and an end at 06:00 the next day.
            if (select_which.equals("start_to") && !question.getFromEndDetails().equals("") && !question.getToDetails().equals("")) {
                try {
                    myCalendar_output.setTime(sdf_sql.parse(question.getFromEndDetails()));
                    myCalendar.setTime(sdf_date_time.parse(question.getFromDetails() + " " + question.getToDetails()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (select_which.equals("start_to") && question.getFromEndDetails().equals("") && !question.getToDetails().equals("")) {
                try {
                    myCalendar_output.setTime(sdf_sql.parse(question.getToDetails()));
                    myCalendar.setTime(sdf_date_time.parse(question.getFromDetails() + " " + question.getToDetails()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            TimePickerDialog tpg = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    myCalendar_output.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    myCalendar_output.set(Calendar.MINUTE, minute);
                    NativeUtils.ErrorLog("calendarFrom", myCalendar.getTime().toString());
                    NativeUtils.ErrorLog("calendarOutput", myCalendar_output.getTime().toString());
                    String output_sql = "";
                    try {
                        output_sql = sdf_time.format(myCalendar_output.getTime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The start time is stored in toDetails as HH:mm:ss, and any end parts are
                    // cleared, so the range has to be finished again.
                    if (select_which.equals("start_from")) {
                        question.setToDetails(output_sql);
                        tv_to1.setText(sdf_show_time.format(myCalendar_output.getTime()));
                        question.setFromEndDetails("");
                        question.setToEndDetails("");
                        question.setAnswer("");
                        tv_from2.setText("");
                        tv_to2.setText("");
                    } else if (select_which.equals("start_to")) {
                        // The same strict later-than check as the plain time range, but on full
                        // date-times; success writes two "date time" strings as the answer.
                        if (myCalendar.compareTo(myCalendar_output) < 0) {
                            question.setToEndDetails(output_sql);
                            tv_to2.setText(sdf_show_time.format(myCalendar_output.getTime()));
                            List<String> dateList = new ArrayList<>();
                            dateList.add(question.getFromDetails()+" "+question.getToDetails());
                            dateList.add(question.getFromEndDetails()+" "+question.getToEndDetails());
                            question.setAnswer(dateList);
                        } else {
                            tv_to2.setText("");
                            question.setAnswer("");
                            NativeUtils.commonHepAlert(activity, activity.getString(R.string.adp_to_greater_than_from_time), false);
                        }
                    }
                }
            }, myCalendar.get(Calendar.HOUR_OF_DAY), myCalendar.get(Calendar.MINUTE), false);
            tpg.show();
        }
        //hide all views
        private void setViewGone(DynamicViewHolder holder) {
            holder.rg_survey_modetravel_radiogroup.setVisibility(View.GONE);
            holder.et_survey_edit.setVisibility(View.GONE);
            holder.et_text_area.setVisibility(View.GONE);
            holder.tv_heading.setVisibility(View.GONE);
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
            // validate edit text
            holder.ll_validate.setVisibility(View.GONE);
            holder.ll_audio_upload.setVisibility(View.GONE);
            holder.rl_multiple_select.setVisibility(View.GONE);
        }

}
