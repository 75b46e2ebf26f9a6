/*
 * Renders a list of configurable form questions, each row showing one input widget chosen by the
 * question's type string, and writes the user's input straight back into the shared question list
 * that the hosting activity passed in. Each bind first hides every type-specific section, then
 * shows and fills only the one matching the type. Pickers that need the activity (file, image,
 * GPS) are sent to it by testing its concrete class, with the row position so the activity can
 * store the result and refresh the adapter. Date-time questions run a date dialog and then a time
 * dialog, storing the two halves separately before joining them into one answer.
 */
package com.lanvitia.peopledesk.beats.endmyday;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.beats.salesmodule.BeatProductAddEditActivity;
import com.lanvitia.peopledesk.beats.stockandorder.BeatCompetitorStockEditActivity;
import com.lanvitia.peopledesk.beats.stockandorder.BeatStockProductEditActivity;
import com.lanvitia.peopledesk.beats.visualmerchand.BeatPlanogramActivity;
import com.lanvitia.peopledesk.beats.visualmerchand.BeatVmProductEditActivity;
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
 * Rows are not reused across types with different layouts: one row layout holds every widget, and
 * visibility alone decides which one a question uses.
 */
public class BeatEndMyDayFlexiAdapter extends RecyclerView.Adapter<BeatEndMyDayFlexiAdapter.ItemViewHolder> {

    /**
     * Holds the same object as activity; it is only used here to get the inflater.
     */
    Context context;
    /**
     * Shared with the caller, which reads the filled answers back from these same objects;
     * setAnswer calls in the listeners below change its elements in place.
     */
    public List<SurveyClaimFields> endMyDayFlexiList;
    /**
     * Used for dialogs, resources and the instanceof dispatch to the host screens that offer
     * pickers.
     */
    Activity activity;

    /**
     * The one Activity argument fills both context and activity.
     */
    public BeatEndMyDayFlexiAdapter(Activity context, List<SurveyClaimFields> endMyDayFlexiList) {
        this.context = context;
        this.activity=context;
        this.endMyDayFlexiList = endMyDayFlexiList;
    }

    /**
     * Builds the row title; for example title "Remarks" with mandatory "1" shows "Remarks"
     * followed by a small raised red asterisk, while any other mandatory value shows just
     * "Remarks".
     */
    private static void setSuperscriptTextForValidation(TextView view, String sReqFld, String sMandatory) {
        // An empty title hides the title view entirely instead of leaving a blank line.
        if(sReqFld.equals("")){
            view.setVisibility(View.GONE);
        }else {
            view.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString superScript = new SpannableString(sReqFld);
            builder.append(superScript);
            // The flag arrives as a string, so only the exact text "1" marks the field as
            // required.
            if (sMandatory.equals("1")) {
                SpannableString redSpannable = new SpannableString("*");
                redSpannable.setSpan(new SuperscriptSpan(), 0, redSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                redSpannable.setSpan(new ForegroundColorSpan(Color.RED), 0, redSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(redSpannable);
            }
            view.setText(builder, TextView.BufferType.SPANNABLE);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView add the row itself, which it
        // requires.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.row_beat_end_my_day_flexi_fields, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }

    /**
     * Every bind starts from a possibly recycled holder, so each case must set all text, listeners
     * and visibility it relies on rather than assume a fresh view.
     */
    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        final SurveyClaimFields question = endMyDayFlexiList.get(position);
        String type = question.getType();//text,number,alpha_number,dropdown,datetime,email,attachment(s),gps,image,checkbox

        // String.valueOf turns the numeric mandatory flag into "1" or another digit string for the
        // check in setSuperscriptTextForValidation.
        setSuperscriptTextForValidation(holder.tv_title, question.getTitle(), String.valueOf(question.getMandatory()));
        // Hides every section first so a recycled row that last showed, say, a GPS field does not
        // also show it for a text question; the title is not touched here.
        setViewGone(holder);
        // Any type not matched below falls to default and leaves the row showing only the title.
        switch (type) {

            case "attachments":
            case "attachment":
                holder.ll_attachment.setVisibility(View.VISIBLE);

                // An empty list answer prints as "[]" through toString, so both an empty string
                // and an empty list count as "nothing uploaded yet".
                if (endMyDayFlexiList.get(position).getAnswer().toString().equals("") || endMyDayFlexiList.get(position).getAnswer().toString().equals("[]")) {
                    holder.ll_empty_upload.setVisibility(View.VISIBLE);
                    holder.rv_upload.setVisibility(View.GONE);

                    // Only these host activities get a picker call; in any other activity the
                    // click does nothing. The first two take only the position, the rest also
                    // receive this adapter so they can update it after picking.
                    holder.ll_empty_upload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (activity instanceof BeatEndMyDayActivity) {
                                ((BeatEndMyDayActivity) activity).callIntentPicker(position);
                            } else if (activity instanceof BeatPlanogramActivity) {
                                ((BeatPlanogramActivity) activity).callIntentPicker(position);
                            } else if (activity instanceof BeatProductAddEditActivity) {
                                ((BeatProductAddEditActivity) activity).callIntentPicker(position, BeatEndMyDayFlexiAdapter.this);
                            } else if (activity instanceof BeatVmProductEditActivity) {
                                ((BeatVmProductEditActivity) activity).callIntentPicker(position, BeatEndMyDayFlexiAdapter.this);
                            } else if (activity instanceof BeatStockProductEditActivity) {
                                ((BeatStockProductEditActivity) activity).callIntentPicker(position, BeatEndMyDayFlexiAdapter.this);
                            } else if (activity instanceof BeatCompetitorStockEditActivity) {
                                ((BeatCompetitorStockEditActivity) activity).callIntentPicker(position, BeatEndMyDayFlexiAdapter.this);
                            }
                        }
                    });
                } else {
                    holder.ll_empty_upload.setVisibility(View.GONE);
                    holder.rv_upload.setVisibility(View.VISIBLE);

                    // Starts empty so a non-list answer still yields a valid, empty list for the
                    // upload adapter.
                    List<String> upload_images = new ArrayList<>();
                    // The cast keeps the same list object, so the "EMPTY" entry added below is
                    // also added to the question's stored answer.
                    if (question.getAnswer() instanceof List) {
                        upload_images = (List<String>) question.getAnswer();
                    }
                    // Puts a single "EMPTY" entry at index 0; the check stops a second one being
                    // added on each rebind, e.g. ["a.jpg"] becomes ["EMPTY", "a.jpg"] once and
                    // stays so.
                    if (upload_images.size() > 0) {
                        if (!upload_images.get(0).equals("EMPTY")) {
                            upload_images.add(0, "EMPTY");
                        }
                    }
                    // Only the product add/edit screen gets the upload adapter built with this
                    // adapter as an extra argument.
                    MyClaimUploadAdapter adapter = null;
                    if (activity instanceof BeatProductAddEditActivity) {
                        adapter = new MyClaimUploadAdapter(activity, upload_images, position, true,this);
                    } else {
                        adapter = new MyClaimUploadAdapter(activity, upload_images, position, true);
                    }
                    holder.rv_upload.setAdapter(adapter);
                }


                break;

            // The text, alpha_number, number and email cases follow one pattern: drop the old
            // watcher, load the stored answer, set length filters, then attach a new watcher that
            // saves each change.
            case "text":
                holder.et_end_my_day_edit.setHint(question.getPlaceholder());
                holder.et_end_my_day_edit.setInputType(InputType.TYPE_CLASS_TEXT);
                // The old watcher captured the previous question bound to this holder; removing it
                // before setText stops that text from being written into the wrong question's
                // answer.
                if (holder.textWatcher != null) {
                    holder.et_end_my_day_edit.removeTextChangedListener(holder.textWatcher);
                }
                // Loaded while no watcher is attached, so filling the field does not itself change
                // the answer.
                holder.et_end_my_day_edit.setText(question.getAnswer().toString());
                // Here max is a character limit; for example max "50" builds the filter from
                // "LEN_50", and an empty max clears any filter left from an earlier bind.
                if (!question.getMax().equals("")) {
                    holder.et_end_my_day_edit.setFilters(InputUtils.setValidate("LEN_" + question.getMax()));
                } else {
                    holder.et_end_my_day_edit.setFilters(new InputFilter[0]);
                }
                // The watcher is stored on the holder so the next bind of this holder can remove
                // it.
                holder.et_end_my_day_edit.addTextChangedListener(holder.textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Saves the whole field text trimmed on every keystroke, so spaces at the
                        // ends are never stored.
                        question.setAnswer(holder.et_end_my_day_edit.getText().toString().trim() + "");
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                holder.et_end_my_day_edit.setVisibility(View.VISIBLE);
                break;
            // Preselects the first value whose selected flag is "1", shows its name and sets the
            // answer to its id; with none selected the field stays blank and the answer is
            // untouched.
            case "dropdown":
                holder.tv_end_my_day_spinner.setVisibility(View.VISIBLE);
                // A new list, but it holds the same value objects as the question, so selected
                // flags changed in the dialog persist in the question.
                final List<ListDialogResponse> sessionList = new ArrayList<>();
                sessionList.addAll(question.getValues());
                holder.tv_end_my_day_spinner.setHint(question.getPlaceholder());
                holder.tv_end_my_day_spinner.setText("");
                for (int j = 0; j < sessionList.size(); j++) {
                    if (sessionList.get(j).getSelected().equals("1")) {
                        holder.tv_end_my_day_spinner.setText(sessionList.get(j).getName() + "");
                        question.setAnswer(sessionList.get(j).getId() + "");
                        break;
                    }
                }
                holder.tv_end_my_day_spinner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ListDialog listDialog = new ListDialog(activity, activity.getString(R.string.select), sessionList, new DialogCallBackClickListener() {
                            @Override
                            public void onSelect(DialogInterface dialog, int position_select) {
                                // Clears the first previous selection only, keeping at most one
                                // value marked "1" when the data starts with one.
                                for (int k = 0; k < sessionList.size(); k++) {
                                    if (sessionList.get(k).getSelected().equals("1")) {
                                        sessionList.get(k).setSelected("");
                                        break;
                                    }
                                }
                                dialog.dismiss();
                                // Marks the chosen row, shows its name and stores its id as the
                                // answer, e.g. picking the value with id 12 sets the answer "12".
                                sessionList.get(position_select).setSelected("1");
                                holder.tv_end_my_day_spinner.setText(sessionList.get(position_select).getName() + "");
                                question.setAnswer(sessionList.get(position_select).getId() + "");
                            }
                        });
                        listDialog.show();

                    }
                });
                break;
            // A GPS answer is either "" before a location is picked or a list where index 0 is the
            // location text and index 1, if present, is an address.
            case "gps":
                holder.ll_gps.setVisibility(View.VISIBLE);

                // The empty state offers the picker; otherwise the stored location is shown with a
                // clear button.
                if (endMyDayFlexiList.get(position).getAnswer().toString().equals("")) {
                    holder.ll_empty_gps.setVisibility(View.VISIBLE);
                    holder.rl_gps_content.setVisibility(View.GONE);

                    // Same class dispatch as the upload picker: these host screens are called, and
                    // in any other activity the click does nothing.
                    holder.ll_empty_gps.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (activity instanceof BeatProductAddEditActivity) {
                                ((BeatProductAddEditActivity) activity).callGpsPicker(position, BeatEndMyDayFlexiAdapter.this);
                            } else if (activity instanceof BeatVmProductEditActivity) {
                                ((BeatVmProductEditActivity) activity).callGpsPicker(position, BeatEndMyDayFlexiAdapter.this);
                            } else if (activity instanceof BeatCompetitorStockEditActivity) {
                                ((BeatCompetitorStockEditActivity) activity).callGpsPicker(position, BeatEndMyDayFlexiAdapter.this);
                            } else if (activity instanceof BeatStockProductEditActivity) {
                                ((BeatStockProductEditActivity) activity).callGpsPicker(position, BeatEndMyDayFlexiAdapter.this);
                            } else if (activity instanceof BeatPlanogramActivity) {
                                ((BeatPlanogramActivity) activity).callGpsPicker(position);
                            } else if (activity instanceof BeatEndMyDayActivity) {
                                ((BeatEndMyDayActivity) activity).callGpsPicker(position);
                            }
                        }
                    });
                } else {
                    holder.ll_empty_gps.setVisibility(View.GONE);
                    holder.rl_gps_content.setVisibility(View.VISIBLE);

                    // A non-list answer leaves this empty, so neither the link nor the address is
                    // shown.
                    List<String> gps_data = new ArrayList<>();
                    if (question.getAnswer() instanceof List) {
                        gps_data = (List<String>) question.getAnswer();
                    }
                    if (gps_data.size() > 0) {
                        // The location text is underlined via HTML and tapping it asks the host
                        // screen to show the location.
                        holder.tv_gps_value.setText(Html.fromHtml("<u>" + gps_data.get(0) + "</u>"));
                        holder.tv_gps_value.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (activity instanceof BeatProductAddEditActivity) {
                                    ((BeatProductAddEditActivity) activity).callGpsView(position, BeatEndMyDayFlexiAdapter.this);
                                } else if (activity instanceof BeatVmProductEditActivity) {
                                    ((BeatVmProductEditActivity) activity).callGpsView(position, BeatEndMyDayFlexiAdapter.this);
                                } else if (activity instanceof BeatCompetitorStockEditActivity) {
                                    ((BeatCompetitorStockEditActivity) activity).callGpsView(position, BeatEndMyDayFlexiAdapter.this);
                                } else if (activity instanceof BeatStockProductEditActivity) {
                                    ((BeatStockProductEditActivity) activity).callGpsView(position, BeatEndMyDayFlexiAdapter.this);
                                } else if (activity instanceof BeatPlanogramActivity) {
                                    ((BeatPlanogramActivity) activity).callGpsView(position);
                                } else if (activity instanceof BeatEndMyDayActivity) {
                                    ((BeatEndMyDayActivity) activity).callGpsView(position);
                                }
                            }
                        });
                    }
                    // The address line shows only when a second entry exists and is not empty.
                    if (gps_data.size() > 1) {
                        if (!gps_data.get(1).equals("")) {
                            holder.tv_gps_address.setVisibility(View.VISIBLE);
                            holder.tv_gps_address.setText(gps_data.get(1));
                        } else {
                            holder.tv_gps_address.setVisibility(View.GONE);
                        }
                    } else {
                        holder.tv_gps_address.setVisibility(View.GONE);
                    }

                    // Clearing resets the answer to "", the same value that selects the empty
                    // picker state.
                    holder.iv_gps_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            endMyDayFlexiList.get(position).setAnswer("");
                            // Rebinds every row, so this one re-enters the GPS case with an empty
                            // answer and shows the picker again.
                            notifyDataSetChanged();
                        }
                    });
                }

                break;

            // Same as the text case, but the field always filters to alphanumeric input, with a
            // length limit added when max is set.
            case "alpha_number":
                holder.et_end_my_day_alpha_number.setHint(question.getPlaceholder());
                holder.et_end_my_day_alpha_number.setInputType(InputType.TYPE_CLASS_TEXT);
                if (holder.alphaNumberWatcher != null) {
                    holder.et_end_my_day_alpha_number.removeTextChangedListener(holder.alphaNumberWatcher);
                }
                holder.et_end_my_day_alpha_number.setText(question.getAnswer().toString());
                // Both filters apply together when max is given, e.g. alphanumeric plus "LEN_10".
                if (!question.getMax().equals("")) {
                    holder.et_end_my_day_alpha_number.setFilters(InputUtils.setValidate(InputUtils.ALPHA_NUMERIC, "LEN_" + question.getMax()));
                } else {
                    holder.et_end_my_day_alpha_number.setFilters(InputUtils.setValidate(InputUtils.ALPHA_NUMERIC));
                }
                holder.et_end_my_day_alpha_number.addTextChangedListener(holder.alphaNumberWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        question.setAnswer(holder.et_end_my_day_alpha_number.getText().toString().trim() + "");
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                holder.et_end_my_day_alpha_number.setVisibility(View.VISIBLE);
                break;
            // Same pattern as text, with a numeric keyboard and an optional length filter; the
            // value is still stored as a string.
            case "number":

                holder.et_end_my_day_number.setHint(question.getPlaceholder());
                holder.et_end_my_day_number.setInputType(InputType.TYPE_CLASS_NUMBER);
                if (holder.numberWatcher != null) {
                    holder.et_end_my_day_number.removeTextChangedListener(holder.numberWatcher);
                }
                holder.et_end_my_day_number.setText(question.getAnswer().toString());
                if (!question.getMax().equals("")) {
                    holder.et_end_my_day_number.setFilters(InputUtils.setValidate("LEN_" + question.getMax()));
                } else {
                    holder.et_end_my_day_number.setFilters(new InputFilter[0]);
                }
                holder.et_end_my_day_number.addTextChangedListener(holder.numberWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        question.setAnswer(holder.et_end_my_day_number.getText().toString().trim() + "");
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                holder.et_end_my_day_number.setVisibility(View.VISIBLE);
                break;
            // Same pattern as text, using the email keyboard variant and the email input filter,
            // with a length limit when max is set.
            case "email":

                holder.et_end_my_day_email.setHint(question.getPlaceholder());
                holder.et_end_my_day_email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                if (holder.emailWatcher != null) {
                    holder.et_end_my_day_email.removeTextChangedListener(holder.emailWatcher);
                }
                holder.et_end_my_day_email.setText(question.getAnswer().toString());
                if (!question.getMax().equals("")) {
                    holder.et_end_my_day_email.setFilters(InputUtils.setValidate(InputUtils.EMAIL, "LEN_" + question.getMax()));
                }else {
                    holder.et_end_my_day_email.setFilters(InputUtils.setValidate(InputUtils.EMAIL));
                }
                holder.et_end_my_day_email.addTextChangedListener(holder.emailWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        question.setAnswer(holder.et_end_my_day_email.getText().toString().trim() + "");
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                holder.et_end_my_day_email.setVisibility(View.VISIBLE);
                break;
            // The image card shows subtitle and description only when non-empty; both are hidden
            // first so a recycled row does not keep old text.
            case "image":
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

                // An empty answer shows the tap-to-pick state; any other answer is treated as the
                // image location string to load.
                if (endMyDayFlexiList.get(position).getAnswer().toString().equals("")) {
                    holder.ll_empty_profile_image.setVisibility(View.VISIBLE);
                    holder.rl_profile_image.setVisibility(View.GONE);

                    holder.ll_empty_profile_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (activity instanceof BeatEndMyDayActivity) {
                                ((BeatEndMyDayActivity) activity).callIntentPicker(position);
                            } else if (activity instanceof BeatPlanogramActivity) {
                                ((BeatPlanogramActivity) activity).callIntentPicker(position);
                            } else if (activity instanceof BeatProductAddEditActivity) {
                                ((BeatProductAddEditActivity) activity).callIntentPicker(position, BeatEndMyDayFlexiAdapter.this);
                            } else if (activity instanceof BeatVmProductEditActivity) {
                                ((BeatVmProductEditActivity) activity).callIntentPicker(position, BeatEndMyDayFlexiAdapter.this);
                            } else if (activity instanceof BeatStockProductEditActivity) {
                                ((BeatStockProductEditActivity) activity).callIntentPicker(position, BeatEndMyDayFlexiAdapter.this);
                            } else if (activity instanceof BeatCompetitorStockEditActivity) {
                                ((BeatCompetitorStockEditActivity) activity).callIntentPicker(position, BeatEndMyDayFlexiAdapter.this);
                            }
                        }
                    });
                } else {
                    holder.ll_empty_profile_image.setVisibility(View.GONE);
                    holder.rl_profile_image.setVisibility(View.VISIBLE);

                    // The stored answer is passed as the image source; tapping the image opens it
                    // in a popup.
                    ImageUtils.loadImage(activity, holder.iv_profile_image, endMyDayFlexiList.get(position).getAnswer().toString(), false, false);

                    holder.iv_profile_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ImageUtils.popupImage(activity, endMyDayFlexiList.get(position).getAnswer().toString());
                        }
                    });

                    // Clearing sets the answer to "" and rebinds every row, returning this one to
                    // the pick state.
                    holder.iv_profile_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            endMyDayFlexiList.get(position).setAnswer("");
                            notifyDataSetChanged();
                        }
                    });
                }
                break;

            // Check boxes are built in code, one per value, each bind.
            case "checkbox":
                // Without this, each rebind would add another full set of boxes to the same
                // container.
                holder.ll_survey_checkbox_linear.removeAllViews();
                for (int p = 0; p < question.getValues().size(); p++) {
                    final ListDialogResponse answer = question.getValues().get(p);
                    CheckBox checkBox = new CheckBox(activity);
                    // The height of 90 is in raw pixels, while the paddings below are converted
                    // from dp.
                    checkBox.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 90));
                    checkBox.setButtonDrawable(R.drawable.checkbox_button_selector);
                    checkBox.setText("   " + answer.getName());
                    final int paddingDp = 10;
                    DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                    // Converts dp to pixels for this screen; at density 2.0, 10 dp gives 20 px of
                    // side and drawable padding and 5 dp gives 10 px top and bottom.
                    int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingDp, metrics);
                    int paddingLR = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingDp, metrics);
                    int paddingTB = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, metrics);
                    checkBox.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
                    checkBox.setCompoundDrawablePadding(padding);

                    // The listener is attached before the initial setChecked, so a preselected
                    // value also runs it and writes the answer during bind.
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                answer.setSelected("1");
                            } else {
                                answer.setSelected("0");
                            }
                            // Rebuilds the answer from every value's flag, not just this box; for
                            // values with ids 3, 7 and 9 where only 7 is ticked, the answer
                            // becomes ["7"].
                            List<String> selectedIds = new ArrayList<>();
                            for (int m = 0; m < question.getValues().size(); m++) {
                                if (question.getValues().get(m).getSelected().equals("1")) {
                                    selectedIds.add(question.getValues().get(m).getId() + "");
                                }
                            }
                            endMyDayFlexiList.get(position).setAnswer(selectedIds);
                        }
                    });
                    // Only boxes flagged "1" are ticked; new boxes start unticked, so nothing else
                    // needs resetting.
                    if (answer.getSelected().equals("1")){
                        checkBox.setChecked(true);
                    }
                    holder.ll_survey_checkbox_linear.addView(checkBox);
                }
                holder.ll_survey_checkbox_linear.setVisibility(View.VISIBLE);
                break;

            // The stored answer has the form "yyyy-MM-dd HH:mm:ss"; bind splits it into the date
            // part in fromDetails and the time part in toDetails, and shows it as "dd-MM-yyyy
            // hh:mm aa".
            case "datetime":
                holder.tv_date_time.setVisibility(View.VISIBLE);
                holder.tv_date_time.setHint(activity.getString(R.string.select));
                // An empty answer clears the shown text so the hint appears.
                if (!question.getAnswer().toString().equals("")) {
                    try {
                        // Keeps fromDetails in step with the answer, as the time dialog later
                        // builds the answer from it.
                        question.setFromDetails(sdf_sql.format(sdf_date_time.parse(question.getAnswer().toString())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        // The 24-hour time part, e.g. "14:05:00".
                        question.setToDetails(sdf_time.format(sdf_date_time.parse(question.getAnswer().toString())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        // A stored time of 14:05:00 is shown as "02:05 PM", with the day first in
                        // the date part.
                        holder.tv_date_time.setText(sdf_shw_date_time.format(sdf_date_time.parse(question.getAnswer().toString())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    holder.tv_date_time.setText("");
                }
                // A non-empty placeholder replaces the "select" hint set above.
                if (!question.getPlaceholder().equals(""))
                    holder.tv_date_time.setHint(question.getPlaceholder());

                // A tap starts the date dialog, which then opens the time dialog.
                holder.tv_date_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDatePicker(holder.tv_date_time, question, "date_time");
                    }
                });
                break;
            // Unknown types keep every section hidden from setViewGone.
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return endMyDayFlexiList.size();
    }

    /**
     * Lists every type-specific section; a new type's widget must be added here too, or it may
     * stay visible on a recycled row.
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
    }

    /**
     * Holds every widget of the shared row layout plus the watchers last attached to its edit
     * fields.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title, tv_date_time, tv_end_my_day_spinner;
        EditText et_end_my_day_edit, et_end_my_day_email, et_end_my_day_number, et_end_my_day_alpha_number;
        LinearLayout ll_attachment, ll_empty_upload;
        RecyclerView rv_upload;
        TextView tv_gps_value;
        LinearLayout ll_empty_gps, ll_gps;
        RelativeLayout rl_gps_content;
        TextView tv_gps_address;
        ImageView iv_gps_close;
        LinearLayout ll_survey_checkbox_linear;
        LinearLayout ll_profile;
        TextView tv_profile_title;
        TextView tv_profile_desc;
        LinearLayout ll_empty_profile_image;
        RelativeLayout rl_profile_image;
        ImageView iv_profile_image, iv_profile_close;
        /**
         * One watcher slot per edit field, so each field's old watcher can be removed on rebind
         * without touching the others.
         */
        TextWatcher textWatcher, alphaNumberWatcher, numberWatcher, emailWatcher;

        private ItemViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_date_time = view.findViewById(R.id.tv_date_time);
            tv_end_my_day_spinner = view.findViewById(R.id.tv_end_my_day_spinner);
            et_end_my_day_edit = view.findViewById(R.id.et_end_my_day_edit);
            et_end_my_day_email = view.findViewById(R.id.et_end_my_day_email);
            et_end_my_day_number = view.findViewById(R.id.et_end_my_day_number);
            et_end_my_day_alpha_number = view.findViewById(R.id.et_end_my_day_alpha_number);
            ll_attachment = view.findViewById(R.id.ll_attachment);
            ll_empty_upload = view.findViewById(R.id.ll_empty_upload);
            rv_upload = view.findViewById(R.id.rv_upload);
            tv_gps_value = view.findViewById(R.id.tv_gps_value);
            ll_empty_gps = view.findViewById(R.id.ll_empty_gps);
            ll_gps = view.findViewById(R.id.ll_gps);
            rl_gps_content = view.findViewById(R.id.rl_gps_content);
            tv_gps_address = view.findViewById(R.id.tv_gps_address);
            iv_gps_close = view.findViewById(R.id.iv_gps_close);
            ll_survey_checkbox_linear = view.findViewById(R.id.ll_survey_checkbox_linear);
            ll_profile = view.findViewById(R.id.ll_profile);
            tv_profile_title = view.findViewById(R.id.tv_profile_title);
            tv_profile_desc = view.findViewById(R.id.tv_profile_desc);
            ll_empty_profile_image = view.findViewById(R.id.ll_empty_profile_image);
            rl_profile_image = view.findViewById(R.id.rl_profile_image);
            iv_profile_image = view.findViewById(R.id.iv_profile_image);
            iv_profile_close = view.findViewById(R.id.iv_profile_close);

            // Set once per holder, so the uploads list scrolls sideways for every bind.
            LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            rv_upload.setLayoutManager(horizontalLayoutManager);

        }
    }

    /**
     * Storage formats use Locale.US so digits stay ASCII; the display formats use the device
     * locale.
     */
    final SimpleDateFormat sdf_sql = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Used for the date shown right after the date dialog, before the time is appended.
     */
    final SimpleDateFormat sdf_show_date = new SimpleDateFormat("dd-MM-yyyy");
    final SimpleDateFormat sdf_time = new SimpleDateFormat("HH:mm:ss", Locale.US);
    final SimpleDateFormat sdf_show_time = new SimpleDateFormat("hh:mm aa");
    /**
     * The stored answer format; it must match what showTimepicker builds from fromDetails and
     * toDetails.
     */
    final SimpleDateFormat sdf_date_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    final SimpleDateFormat sdf_shw_date_time = new SimpleDateFormat("dd-MM-yyyy hh:mm aa");

    /**
     * Opens the date dialog; on a date it stores the date, shows it, clears any earlier time and
     * answer, then opens the time dialog once.
     */
    private void showDatePicker(final TextView tv_date_time, final SurveyClaimFields question, final String mode) {
        // The dialog opens on today's date, since calendarCurrent is the current time.
        final Calendar calendarCurrent = Calendar.getInstance();
        final Calendar selectedCalendar = Calendar.getInstance();

        // clear the date and time fields before the user picks a value
        selectedCalendar.set(Calendar.DAY_OF_MONTH, 0);
        selectedCalendar.set(Calendar.MONTH, 0);
        selectedCalendar.set(Calendar.YEAR, 0);
        selectedCalendar.set(Calendar.HOUR_OF_DAY, 0);
        selectedCalendar.set(Calendar.HOUR, 0);
        selectedCalendar.set(Calendar.MINUTE, 0);
        selectedCalendar.set(Calendar.SECOND, 0);

        if (mode.equals("to") && !question.getFromDetails().equals("")) {
            try {
                calendarCurrent.setTime(sdf_sql.parse(question.getFromDetails()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The listener holds its own flag, so each opened dialog can start at most one time
        // dialog.
        DatePickerDialog datePickerDlg = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            // Set false after the first accepted date, so the time dialog opens at most once for
            // this date dialog.
            boolean one_time_click = true;

            @Override
            public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

                // Only acts while the picker view is on screen.
                if (view.isShown()) {
                    selectedCalendar.set(Calendar.DAY_OF_MONTH, selectedDay);
                    selectedCalendar.set(Calendar.MONTH, selectedMonth);
                    selectedCalendar.set(Calendar.YEAR, selectedYear);

                    String strDate = "";
                    try {
                        // Gives "yyyy-MM-dd", the form parsed back in onBindViewHolder.
                        strDate = sdf_sql.format(selectedCalendar.getTime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Stores the date half now; showTimepicker joins it with the time half.
                    question.setFromDetails(strDate);
                    try {
                        tv_date_time.setText(sdf_show_date.format(sdf_sql.parse(strDate)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Clearing here means a date picked without then setting a time leaves the
                    // answer empty instead of an old date-time.
                    question.setToDetails("");
                    question.setAnswer("");

                    if (one_time_click) {
                        one_time_click = false;
                        showTimepicker(tv_date_time, question, "date_time_to");
                    }
                }
            }
        }, calendarCurrent.get(Calendar.YEAR), calendarCurrent.get(Calendar.MONTH), calendarCurrent.get(Calendar.DAY_OF_MONTH));

        // For datetime questions min and max are read as "yyyy-MM-dd" dates; a value that does not
        // parse leaves that bound unset, as the exception is caught.
        if (!question.getMin().equals("")) {
            try {
                datePickerDlg.getDatePicker().setMinDate(sdf_sql.parse(question.getMin()).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The same max field that limits text length elsewhere here caps the selectable date.
        if (!question.getMax().equals("")) {
            try {
                datePickerDlg.getDatePicker().setMaxDate(sdf_sql.parse(question.getMax()).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (mode.equals("to") && !question.getFromDetails().equals("")) {
            datePickerDlg.getDatePicker().setMinDate(calendarCurrent.getTimeInMillis());
        }

        // Bounds are set before show, so the first frame already respects them.
        datePickerDlg.show();
    }

    /**
     * Opens the time dialog; on a time it stores "HH:mm:ss" in toDetails, appends the shown time
     * to the date text and sets the full answer.
     */
    private void showTimepicker(final TextView tv_date_time, final SurveyClaimFields question, final String mode) {
        final Calendar selectedCalendar = Calendar.getInstance();
        final Calendar calendarTime = Calendar.getInstance();

        // Seconds are zeroed here and the dialog only sets hour and minute, so a stored time
        // always ends in ":00".
        selectedCalendar.set(Calendar.HOUR_OF_DAY, 0);
        selectedCalendar.set(Calendar.HOUR, 0);
        selectedCalendar.set(Calendar.MINUTE, 0);
        selectedCalendar.set(Calendar.SECOND, 0);

        // Logs the zeroed calendar's time under the tag "calendarOutput".
        NativeUtils.ErrorLog("calendarOutput", selectedCalendar.getTime().toString());

        if (mode.equals("to") && !question.getFromDetails().equals("")) {
            Calendar to_date_time = Calendar.getInstance();
            try {
                to_date_time.setTime(sdf_date_time.parse(question.getFromDetails()));
                calendarTime.set(Calendar.HOUR_OF_DAY, to_date_time.get(Calendar.HOUR_OF_DAY));
                calendarTime.set(Calendar.HOUR, to_date_time.get(Calendar.HOUR));
                calendarTime.set(Calendar.AM_PM, to_date_time.get(Calendar.AM_PM));
                calendarTime.set(Calendar.MINUTE, to_date_time.get(Calendar.MINUTE));
                calendarTime.set(Calendar.SECOND, to_date_time.get(Calendar.SECOND));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The dialog starts at the current hour and minute, in 12-hour mode because the last
        // argument is false.
        TimePickerDialog timePickerDialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minutes) {

                // The picker gives the hour in 0 to 23, so it is set as HOUR_OF_DAY.
                selectedCalendar.set(Calendar.HOUR_OF_DAY, hour);
                selectedCalendar.set(Calendar.MINUTE, minutes);

                String strTime = "";
                try {
                    // Picking hour 14 and minute 5 gives "14:05:00".
                    strTime = sdf_time.format(selectedCalendar.getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // With fromDetails from the date dialog, this completes both halves of the stored
                // value.
                question.setToDetails(strTime);

                // The field already shows the date from the date dialog, so the time is appended,
                // e.g. the date followed by " 02:05 PM".
                String strDate = tv_date_time.getText().toString();
                tv_date_time.setText(strDate + " " + sdf_show_time.format(selectedCalendar.getTime()));

                // Joins the halves into "yyyy-MM-dd HH:mm:ss", the form onBindViewHolder parses on
                // the next bind.
                question.setAnswer(question.getFromDetails() + " " + question.getToDetails());
            }
        }, calendarTime.get(Calendar.HOUR_OF_DAY), calendarTime.get(Calendar.MINUTE), false);
        // The answer is only set in onTimeSet, so closing this dialog without a time leaves it
        // empty.
        timePickerDialog.show();
    }
}
