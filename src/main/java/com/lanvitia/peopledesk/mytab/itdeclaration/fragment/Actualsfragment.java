/*
 * Shows and submits the "actuals" questions of one IT declaration section inside a
 * SectionQuestionActivity, whose section_id, alerts, permission check and upload/post helpers it
 * relies on. onAttach keeps the host, onCreateView binds the views, and onActivityCreated builds
 * two adapters over the shared lists actualsQuestions and financeYearDates, then starts
 * callActualsQuestion, which refills those lists in place from "api/get_questions_lists". The
 * submit button runs validateFields, which stops at the first failing answer or posts every answer
 * to "api/save_it_declaration". For attachments, uploadPosition records which question is waiting;
 * onActivityResult sends images through the cropper and PDFs straight to uploadFile.
 * onSuccessResponse handles replies for the attachment and save api names, writing an uploaded
 * attachment into the question at uploadPosition.
 */
package com.lanvitia.peopledesk.mytab.itdeclaration.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.cropper.CropImage;
import com.lanvitia.peopledesk.cropper.CropImageView;
import com.lanvitia.peopledesk.interfaces.LanvitiaDataCallback;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.itdeclaration.SectionQuestionResponse;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.mytab.itdeclaration.HRADatesAdapter;
import com.lanvitia.peopledesk.mytab.itdeclaration.SectionFlexiAdapter;
import com.lanvitia.peopledesk.mytab.itdeclaration.SectionQuestionActivity;
import com.lanvitia.peopledesk.utils.DeviceUtils;
import com.lanvitia.peopledesk.utils.LanvitiaProgressDialog;
import com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.File;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Actualsfragment extends Fragment {

    /**
     * Last parsed question response, or null before the first one is parsed; the submit handler
     * reads its submitted-questions message once actuals are complete.
     */
    SectionQuestionResponse result;
    /*Views*/
    RecyclerView rv_section_question;
    /**
     * Built over the same actualsQuestions list object, so any change to that list must be
     * followed by notifyDataSetChanged to reach the screen.
     */
    private SectionFlexiAdapter sectionFlexiAdapter;
    TextView tv_submit, tv_grand_total;
    LinearLayout ll_empty, ll_hr_parent;
    /**
     * Horizontal strip of finance-year dates, shown only when the response sets the HRA flag to 1
     * and returns at least one date.
     */
    RecyclerView rv_date_list;
    HRADatesAdapter hraDatesAdapter;
    /**
     * Public so other classes can set it; setDateDisplay null-checks it because it stays null
     * until onCreateView runs.
     */
    public TextView tv_date_display;
    public TextView tv_description;

    /**
     * Backing list of the question adapter; it is only cleared and refilled, never reassigned, so
     * the adapter keeps seeing the current questions.
     */
    List<SurveyClaimFields> actualsQuestions = new ArrayList<>();
    LanvitiaRestDataHelper lanvitiaDataHelper;
    private SectionQuestionActivity sectionQuestionActivity;
    Dialog lanvitiaProgressDialog;
    /**
     * Index into actualsQuestions of the question an attachment belongs to; -1 means none has been
     * chosen. It is set by callIntentPicker and removeAttachmentView and is not reset after an
     * upload, so the next reply goes to the last chosen question.
     */
    public int uploadPosition = -1;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Copied from each successful fetch; -1 before the first one. While it is 1, later fetches
     * send finance_date and the date strip can be shown.
     */
    int hraFlag = -1;
    /**
     * Backing list of hraDatesAdapter, refilled in place for the same reason as actualsQuestions.
     */
    List<SectionQuestionResponse.FinanceYearDate> financeYearDates = new ArrayList<>();
    /**
     * Raw total sent as sub_total on submit; stays empty until setTvGrandTotal is called.
     */
    public String tvGrandTotal = "";

    /**
     * Keeps the raw value for the post and shows it with an "INR " prefix, so "1500" appears as
     * "INR 1500". The label is not null-checked, so this must run only after onCreateView.
     */
    public void setTvGrandTotal(String tvGrandTotal) {
        this.tvGrandTotal = tvGrandTotal;
        tv_grand_total.setText("INR " + tvGrandTotal);
    }

    public void setDateDisplay(String text) {
        if (tv_date_display != null)
            tv_date_display.setText(text);

    }

    /**
     * Both flags are overwritten from every successful question fetch.
     */
    int declarationFlag = -1;
    int actualFlag = -1;
    /**
     * Set just before the first fetch and cleared once the first date has been preselected, so
     * later refetches leave the selection to financeYear.
     */
    private boolean isFirstTime = false;
    /**
     * Selected finance date; always sent as finance_date on submit, sent on fetch only while
     * hraFlag is 1, and compared with each date's getDate() to mark it selected.
     */
    public String financeYear = "";

    public void setFinanceYear(String financeYear) {
        this.financeYear = financeYear;
    }

    /**
     * Routes a reply by api name; names other than the two cases are ignored.
     */
    public void onSuccessResponse(String apiName, String responses) {
        switch (apiName) {
            case "api/claim_attachments":
                SuccessResult successAttachment = new Gson().fromJson(NativeUtils.getJsonReader(responses), SuccessResult.class);
                if (successAttachment != null) {
                    if (successAttachment.getStatus()) {
                        // Ignores the reply unless a question was chosen and the list is not
                        // empty.
                        if (uploadPosition >= 0 && actualsQuestions.size() > 0) {
                            // An "image" question holds one attachment, so the returned value
                            // replaces its answer; every other type collects attachments in a
                            // list.
                            if (actualsQuestions.get(uploadPosition).getType().equals("image")) {
                                actualsQuestions.get(uploadPosition).setAnswer(successAttachment.getAttachments());
                            } else {
                                List<String> strings = new ArrayList<>();
                                // An empty-string answer means no list yet and a fresh one is
                                // used; any other answer is cast to List<String> and extended, so
                                // ["a.pdf"] plus "b.pdf" becomes ["a.pdf", "b.pdf"].
                                if (!actualsQuestions.get(uploadPosition).getAnswer().toString().equals("")) {
                                    strings = (List<String>) actualsQuestions.get(uploadPosition).getAnswer();
                                }
                                strings.add(successAttachment.getAttachments());
                                actualsQuestions.get(uploadPosition).setAnswer(strings);
                            }
                            if (sectionFlexiAdapter != null) {
                                sectionFlexiAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // A false status and an unparsable reply both end in the same
                        // successNoAlert call.
                        NativeUtils.successNoAlert(sectionQuestionActivity);
                    }
                } else {
                    NativeUtils.successNoAlert(sectionQuestionActivity);
                }
                break;
            case "api/save_it_declaration":
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(responses), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        // On a successful save the message is shown; confirming it raises the
                        // shared updateITHomeActivity flag and closes the host activity, while the
                        // negative button does nothing.
                        sectionQuestionActivity.commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                LanvitiaSessionManager.updateITHomeActivity = true;
                                sectionQuestionActivity.finish();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
                    } else {
                        NativeUtils.successNoAlert(sectionQuestionActivity);
                    }
                } else {
                    NativeUtils.successNoAlert(sectionQuestionActivity);
                }
                break;
        }
    }

    /**
     * Takes no arguments; which section is loaded comes from the host activity's section_id.
     */
    public static Actualsfragment newInstance() {
        Actualsfragment fragment = new Actualsfragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only binds views here; adapters, listeners and the first fetch wait for
        // onActivityCreated, when the host activity has already been captured in onAttach.
        View view = inflater.inflate(R.layout.fragment_section_question, container, false);
        rv_section_question = view.findViewById(R.id.rv_section_question);
        ll_empty = view.findViewById(R.id.ll_empty);
        tv_submit = view.findViewById(R.id.tv_submit);
        tv_grand_total = view.findViewById(R.id.tv_grand_total);
        ll_hr_parent = view.findViewById(R.id.ll_hr_parent);
        rv_date_list = view.findViewById(R.id.rv_date_list);
        tv_description = view.findViewById(R.id.tv_description);
        tv_date_display = view.findViewById(R.id.tv_date_display);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // sectionQuestionActivity serves as the Context for both layout managers and adapters, and
        // it is set only when the host is a SectionQuestionActivity.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(sectionQuestionActivity, RecyclerView.VERTICAL, false);
        rv_section_question.setLayoutManager(linearLayoutManager);
        rv_section_question.setItemAnimator(new DefaultItemAnimator());
        // Turns off the list's own nested scrolling so scroll gestures are not handled inside the
        // list.
        ViewCompat.setNestedScrollingEnabled(rv_section_question, false);
        lanvitiaDataHelper = new LanvitiaRestDataHelper(sectionQuestionActivity);
        // The "ACTUALS" mode string and this fragment are handed to the adapter with the shared
        // question list.
        sectionFlexiAdapter = new SectionFlexiAdapter(sectionQuestionActivity, actualsQuestions, "ACTUALS", this);
        rv_section_question.setAdapter(sectionFlexiAdapter);

        LinearLayoutManager hraDateAlloflow = new LinearLayoutManager(sectionQuestionActivity, RecyclerView.HORIZONTAL, false);
        rv_date_list.setLayoutManager(hraDateAlloflow);
        rv_date_list.setItemAnimator(new DefaultItemAnimator());
        // The date adapter also gets this fragment and the shared financeYearDates list.
        hraDatesAdapter = new HRADatesAdapter(sectionQuestionActivity, financeYearDates, this);
        rv_date_list.setAdapter(hraDatesAdapter);

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once actuals are complete, submit shows the submitted-questions message and
                // never validates or posts again. Without a fetched result the tap does nothing.
                if (sectionQuestionActivity.actualsCompleteFlag == 1) {
                    if (result != null) {
                        sectionQuestionActivity.commonHepAlert(result.getSubmittedQuestions());
                    }
                } else {
                    validateFields();
                }

            }
        });
        // Must be set before the first fetch so that its reply preselects the first finance date.
        isFirstTime = true;
        callActualsQuestion(true);
    }


    /**
     * Walks the questions in order and stops at the first failing one with an alert, or with none
     * for unlisted mandatory types. Each passing question is added to jArray as question_id, type
     * and answer. The save is posted only when every question passes; with no questions it posts
     * an empty activity_details array.
     */
    private void validateFields() {
        /*Array of question answer*/
        JSONArray jArray = new JSONArray();
        JSONArray jsonArrayImage = new JSONArray();
        boolean validationPass = true;
        if (actualsQuestions.size() > 0) {
            outerloop:
            for (int i = 0; i < actualsQuestions.size(); i++) {
                /*Common Warnings*/
                String answer = actualsQuestions.get(i).getAnswer().toString().trim();
                String title = actualsQuestions.get(i).getTitle();
                String type = actualsQuestions.get(i).getType();
                String min = actualsQuestions.get(i).getMin();
                String max = actualsQuestions.get(i).getMax();

                // Every listed type gets the same is_mandatory alert for a blank mandatory answer;
                // a mandatory blank of any other type fails silently.
                if ((answer.equals("") || answer.equals("[]")) && actualsQuestions.get(i).getMandatory() == 1) {
                    /*Empty Warnings*/
                    if (type.equals("barcode")) {
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.is_mandatory), title));
                        validationPass = false;
                        break outerloop;
                    } else if (type.equals("rating")) {
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.is_mandatory), title));
                        validationPass = false;
                        break outerloop;
                    } else if (type.equals("gps")) {
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.is_mandatory), title));
                        validationPass = false;
                        break outerloop;
                    } else if (type.equals("date") || type.equals("time") || type.equals("datetime") || type.equals("date_time")
                            || type.equals("fromtodate") || type.equals("fromtotime") || type.equals("fromtodatetime")) {
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.is_mandatory), title));
                        validationPass = false;
                        break outerloop;
                    } else if (type.equals("radio") || type.equals("checkbox") || type.equals("drop_down_single") || type.equals("dropdown")) {
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.is_mandatory), title));
                        validationPass = false;
                        break outerloop;
                    } else if (type.equals("calculate_number") || type.equals("decimal_number")) {
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.is_mandatory), title));
                        validationPass = false;
                        break outerloop;
                    } else if (type.equals("alpha_number") || type.equals("email") || type.equals("number") || type.equals("text_area") || type.equals("text") || type.equals("text_char") || type.equals("decimal_number") || type.equals("amount")) {
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.is_mandatory), title));
                        validationPass = false;
                        break outerloop;
                    } else if (type.equals("image") || type.equals("attachment")) {
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.is_mandatory), title));
                        validationPass = false;
                        break outerloop;
                    } else if (type.equals("audio")) {
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.is_mandatory), title));
                        validationPass = false;
                        break outerloop;
                    } else if (type.equals("signature")) {
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.is_mandatory), title));
                        validationPass = false;
                        break outerloop;
                    }
                    /*Other types stop validation without an alert*/
                    validationPass = false;
                    break outerloop;

                } else if (!answer.equals("") && !answer.equals("[]")) {
                    // A rating of "0" counts as nothing selected.
                    if (type.equals("rating") && answer.equals("0")) {
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.please_select_alert), title));
                        validationPass = false;
                        break outerloop;
                    } else {
                        // For text-like types min is a minimum character count: with min "10", the
                        // answer "12345" has 5 characters and fails. "amount" is not in this list,
                        // so its min is read as a number below.
                        if ((type.equals("alpha_number") || type.equals("email") || type.equals("number") || type.equals("text_area") || type.equals("text") || type.equals("text_char") || type.equals("decimal_number")) && !min.equals("")) {
                            if (answer.length() < Integer.parseInt(min)) {
                                sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.minimum_char_alert), title, min));
                                validationPass = false;
                                break outerloop;
                            }

                        }
                        if (type.equals("email")) {
                            if (!DeviceUtils.isValidEmail(answer) && !answer.equals("")) {
                                sectionQuestionActivity.commonHepAlert(getString(R.string.act_edit_profile_email_id_valid_alert));
                                validationPass = false;
                                break outerloop;
                            }
                        } else if (type.equals("amount")) {
                            if (min.equals("")) {
                                min = "0";
                            }
                            if (!min.equals("")) {
                                if (Double.parseDouble(answer) <= 0.0) {
                                    sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.greater_than_alert), title));
                                    validationPass = false;
                                    break outerloop;
                                }
                            }
                            if (!min.equals("") && Double.parseDouble(answer) < Double.parseDouble(min)) {
                                sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.greater_than_equal_alert), title, min));
                                validationPass = false;
                                break outerloop;
                            } else if (!max.equals("") && Double.parseDouble(answer) > Double.parseDouble(max)) {
                                sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.less_than_equal_to), title, max));
                                validationPass = false;
                                break outerloop;
                            }
                        }
                    }

                }
                // A question reaches this point only after passing its checks, because every
                // failing branch above breaks out of the loop.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("question_id", actualsQuestions.get(i).getQuestionId());
                    jsonObject.put("type", actualsQuestions.get(i).getType());
                    // List answers become a JSON array with "EMPTY" entries dropped, so ["a.jpg",
                    // "EMPTY"] is sent as ["a.jpg"].
                    if (actualsQuestions.get(i).getAnswer() instanceof List) {
                        List<String> stringsAnswers = new ArrayList<>();
                        stringsAnswers = (List<String>) actualsQuestions.get(i).getAnswer();
                        JSONArray jsonArray = new JSONArray();
                        for (int k = 0; k < stringsAnswers.size(); k++) {
                            if (!stringsAnswers.get(k).toString().equals("EMPTY")) {
                                jsonArray.put(stringsAnswers.get(k));
                            }
                        }
                        jsonObject.put("answer", jsonArray);
                    } else {
                        // Non-list answers are put into the JSON unchanged.
                        jsonObject.put("answer", actualsQuestions.get(i).getAnswer());
                    }

                    jArray.put(jsonObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The payload carries the same section_id and declaration_flag 2 used for fetching, plus
        // the selected finance date, the grand total string and the per-question answers.
        if (validationPass) {
            JSONObject post = new JSONObject();
            try {
                Calendar.getInstance().getTime();
                post.put("section_id", sectionQuestionActivity.section_id);
                post.put("declaration_flag", 2);
                post.put("finance_date", financeYear);
                post.put("sub_total", tvGrandTotal);
                post.put("activity_details", jArray);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The matching case in onSuccessResponse handles a reply under this api name.
            sectionQuestionActivity.callPostData("api/save_it_declaration", post, true, false);


        }
    }

    /**
     * With isShowLoader false no new loader is created, and whatever dialog the field already
     * holds (possibly null) is passed to the request.
     */
    public void callActualsQuestion(boolean isShowLoader) {
        if (isShowLoader)
            lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(sectionQuestionActivity, false);

        JSONObject post = new JSONObject();
        try {
            post.put("section_id", sectionQuestionActivity.section_id);
            post.put("declaration_flag", 2);
            // The first fetch never sends finance_date because hraFlag is still -1; once a reply
            // sets it to 1, refetches ask for the selected financeYear.
            if (hraFlag == 1) {
                post.put("finance_date", financeYear);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            lanvitiaDataHelper.postEnData(new String[]{"api/get_questions_lists"}, post, lanvitiaProgressDialog, new LanvitiaDataCallback() {
                @Override
                public void onSuccess(String successResponse) {
                    // Replies that arrive after the helper reports a cancel are dropped.
                    if (!lanvitiaDataHelper.getCancelStatus()) {
                        result = new Gson().fromJson(NativeUtils.getJsonReader(successResponse), SectionQuestionResponse.class);

                        if (result != null) {
                            if (result.getStatus()) {
                                hraFlag = result.getHraFlag();
                                declarationFlag = result.getDeclarationFlag();
                                actualFlag = result.getActualsFlag();

                                // Clear-then-addAll keeps the list objects shared with both
                                // adapters instead of replacing them.
                                actualsQuestions.clear();
                                financeYearDates.clear();

                                actualsQuestions.addAll(result.getSectionQuestions());
                                financeYearDates.addAll(result.getFinanceYearDate());

                                // The raw question list is also handed to the activity's static
                                // temporary-state holder, and the activity is told its actuals
                                // state is saved.
                                SectionQuestionActivity.QuestionTemporaryState.setActualsQuestions(result.getSectionQuestions());
                                sectionQuestionActivity.isActStateSaved = true;
                                if (hraFlag == 1) {
                                    if (financeYearDates.size() > 0) {
                                        ll_hr_parent.setVisibility(View.VISIBLE);
                                        // Marks are only added here: on the first fetch index 0 is
                                        // selected, then every date equal to financeYear is
                                        // selected as well.
                                        if (isFirstTime) {
                                            financeYearDates.get(0).setSelected(true);
                                            isFirstTime = false;
                                        }

                                        for (SectionQuestionResponse.FinanceYearDate f : financeYearDates) {
                                            if (f.getDate().equals(financeYear)) {
                                                f.setSelected(true);
                                            }
                                        }

                                        if (hraDatesAdapter != null)
                                            hraDatesAdapter.notifyDataSetChanged();
                                    } else {
                                        ll_hr_parent.setVisibility(View.GONE);
                                    }
                                } else {
                                    ll_hr_parent.setVisibility(View.GONE);
                                }

                                // The hint comes from the first itDeclaration entry, so the reply
                                // must contain at least one.
                                tv_description.setText(result.getItDeclaration().get(0).getHintMessage());

                                // The empty placeholder is shown only when the reply has no
                                // questions.
                                if (actualsQuestions.size() > 0) {
                                    ll_empty.setVisibility(View.GONE);
                                } else {
                                    ll_empty.setVisibility(View.VISIBLE);
                                }

                                if (sectionFlexiAdapter != null) {
                                    sectionFlexiAdapter.notifyDataSetChanged();
                                }
                            } else {
                                NativeUtils.successNoAlert(sectionQuestionActivity);
                            }
                        } else {
                            NativeUtils.successNoAlert(sectionQuestionActivity);
                        }
                    }
                }

                // A failed request is only logged; the screen keeps its previous content.
                @Override
                public void onFailure(String failureResponse, String apiName) {
                    NativeUtils.ErrorLog(failureResponse, apiName);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Remembers which question the coming attachment is for, then asks the host for permission
     * with request code 113.
     */
    public void callIntentPicker(int position) {
        uploadPosition = position;
        sectionQuestionActivity.checkPermission(113, sectionQuestionActivity.uploadPermission);
    }

    /**
     * Replaces the question's answer with the list passed in and points uploadPosition at that
     * question.
     */
    public void removeAttachmentView(int position, List<String> attachmentList) {
        uploadPosition = position;
        actualsQuestions.get(position).setAnswer(attachmentList);
        if (sectionFlexiAdapter != null) {
            sectionFlexiAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uploads the file under the form field "attachment" with an empty JSON body; the reply is
     * handled by the "api/claim_attachments" case.
     */
    public void uploadFile(String path) {
        sectionQuestionActivity.callPostUpload("api/claim_attachments", "attachment", path, new JSONObject(), true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof SectionQuestionActivity)
            sectionQuestionActivity = (SectionQuestionActivity) context;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked file is accepted as an image or, only when the chosen question's pdf flag is 1,
        // as a PDF. Images always go through the cropper, whose result comes back below.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(sectionQuestionActivity, data);
            if (imageUri != null) {
                boolean allowAll = false;
                if (uploadPosition >= 0 && actualsQuestions.size() > 0) {
                    if (actualsQuestions.get(uploadPosition).getPdfFlag() == 1) {
                        allowAll = true;
                    } else {
                        allowAll = false;
                    }
                }

                // For a file URI a null or unknown MIME type shows file_not_support, and a PDF is
                // uploaded only if it is 2048 KB or less, so a 3000 KB file shows file_size_alert.
                if ("file".equalsIgnoreCase(imageUri.getScheme())) {
                    String mimType = ImageUtils.getMimeType(sectionQuestionActivity, imageUri);
                    if (mimType != null && mimType.contains("image")) {
                        CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON).setInitialCropWindowPaddingRatio(0f).setMultiTouchEnabled(true).start(sectionQuestionActivity);
                    } else if (allowAll && mimType != null && mimType.contains("pdf")) {
                        File pdf = ImageUtils.convertUriToFile(imageUri);
                        if (pdf.exists()) {
                            if (ImageUtils.getFileLengthInKb(pdf) <= 2048L) {
                                uploadFile(pdf.getAbsolutePath());
                            } else {
                                sectionQuestionActivity.commonHepAlert(getString(R.string.file_size_alert));
                            }

                        }
                    } else {
                        sectionQuestionActivity.commonHepAlert(getString(R.string.file_not_support));
                    }
                } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
                    String mimType = ImageUtils.getMimeType(sectionQuestionActivity, imageUri);
                    // For a content URI a null MIME type ends the handling with no alert.
                    if (mimType != null) {
                        if (mimType.contains("image")) {
                            CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON).setInitialCropWindowPaddingRatio(0f).setMultiTouchEnabled(true).start(sectionQuestionActivity);
                        } else if (allowAll && mimType.contains("pdf")) {

                            // A content-URI PDF is first copied to the cropper's temporary output
                            // URI, and the copy is uploaded if it exists.
                            Uri uri2 = ImageUtils.convertContentUriToFile(sectionQuestionActivity, imageUri, CropImage.getTempOutputUri(sectionQuestionActivity));
                            File pdf = new File(URI.create(uri2.toString()));
                            if (pdf.exists()) {
                                uploadFile(pdf.getAbsolutePath());
                            }


                        } else {
                            sectionQuestionActivity.commonHepAlert(getString(R.string.file_not_support));
                        }
                    }
                }
            }

        }
        /*Crop Image*/
        else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                NativeUtils.ErrorLog("Cropping", "" + result.getUri().toString());
                File profileImage = new File(URI.create(result.getUri().toString()));
                if (profileImage.exists()) {
                    uploadFile(profileImage.getAbsolutePath());
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                sectionQuestionActivity.commonHepAlert("Cropping failed: " + result.getError());
            }
        }
    }


}
