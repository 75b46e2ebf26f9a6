/*
 * Shows and submits the IT declaration questions of one section inside SectionQuestionActivity,
 * which onAttach captures and which supplies the section id, network calls, alerts and permission
 * checks. onActivityCreated wires a vertical question list and a horizontal date strip, then
 * callDeclarationQuestion fills the shared declarationQuestions and financeYearDates lists that
 * both adapters read. The submit button runs validateFields, which stops at the first failing
 * question or sends the answers through the activity under the "api/save_it_declaration" tag.
 * Attachments go from callIntentPicker, which records uploadPosition, through onActivityResult
 * (cropping images, checking PDFs) to uploadFile. onSuccessResponse handles the replies for both
 * tags and writes a returned attachment into the question at uploadPosition.
 */
package com.lanvitia.peopledesk.mytab.itdeclaration.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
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
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The two lists are created once and only cleared and refilled. This keeps the instances handed to
 * the adapters in onActivityCreated the same ones the adapters display.
 */
public class DeclarationFragment extends Fragment {
    RecyclerView rv_section_question;
    LinearLayout ll_empty, ll_hr_parent;
    Dialog lanvitiaProgressDialog;
    TextView tv_submit;
    public TextView tv_grand_total, tv_description;
    public TextView tv_date_display;
    /**
     * Backing list of sectionFlexiAdapter. Answers are changed in place by uploads and removals,
     * and validateFields reads them back from here.
     */
    List<SurveyClaimFields> declarationQuestions = new ArrayList<>();
    LanvitiaRestDataHelper lanvitiaDataHelper;
    private SectionFlexiAdapter sectionFlexiAdapter;
    /**
     * Index into declarationQuestions of the question an attachment belongs to. It is -1 until
     * callIntentPicker or removeAttachmentView sets it, and the upload reply ignores results while
     * it is negative.
     */
    public int uploadPosition = -1;
    private SectionQuestionActivity sectionQuestionActivity;
    SectionQuestionResponse result;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    RecyclerView rv_date_list;
    /**
     * Backing list of hraDatesAdapter, refilled on every successful fetch.
     */
    List<SectionQuestionResponse.FinanceYearDate> financeYearDates = new ArrayList<>();
    /**
     * Stays -1 until the first successful fetch copies the server value. When it is 1 the date
     * strip is shown and later fetches send finance_date.
     */
    int hraFlag = -1;
    /**
     * Sent as sub_total when saving, and stays an empty string until setTvGrandTotal is called.
     */
    public String tvGrandTotal = "";
    int declarationFlag = -1;
    int actualFlag=-1;
    HRADatesAdapter hraDatesAdapter;
    /**
     * Set just before the first fetch so that the first response with dates preselects the first
     * date. It is cleared right after that.
     */
    private boolean isFirstTime = false;
    /**
     * Sent as finance_date on fetch and save. Dates whose getDate() equals it are marked selected
     * when a response arrives.
     */
    public String financeYear="";

    /**
     * Needs the view to exist, because tv_grand_total is only assigned in onCreateView. For
     * example, "1500" is stored as is and shown as "INR 1500".
     */
    public void setTvGrandTotal(String tvGrandTotal) {
        this.tvGrandTotal = tvGrandTotal;
        tv_grand_total.setText("INR "+tvGrandTotal);
    }

    /**
     * Only stores the value. It takes effect on the next callDeclarationQuestion or submit.
     */
    public void setFinanceYear(String financeYear) {
        this.financeYear = financeYear;
    }

    /**
     * The null check lets this be called before onCreateView has assigned the label.
     */
    public void setDateDisplay(String date_display) {
        if (tv_date_display != null) {
            tv_date_display.setText(date_display);
        }
    }

    /**
     * Dispatches on the endpoint tag the activity used for the request. Other tags are ignored,
     * and a reply that is null or has a false status shows successNoAlert.
     */
    public void onSuccessResponse(String tag_api, String result) {
        switch (tag_api) {
            case "api/claim_attachments":
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(result), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        if (uploadPosition >= 0) {
                            if (declarationQuestions.size() > 0) {
                                // An image question holds a single attachment, so a new upload
                                // replaces its answer. Any other type collects attachments in a
                                // list.
                                if (declarationQuestions.get(uploadPosition).getType().equals("image")) {
                                    declarationQuestions.get(uploadPosition).setAnswer(successResult.getAttachments());
                                } else {
                                    List<String> items = new ArrayList<>();
                                    // An answer that prints as an empty string counts as having no
                                    // attachments yet, so a new list is started. Otherwise the
                                    // stored answer is cast to List<String> and appended to in
                                    // place; for example, [a.pdf] followed by an upload of b.pdf
                                    // becomes [a.pdf, b.pdf].
                                    if (!declarationQuestions.get(uploadPosition).getAnswer().toString().equals("")) {
                                        items = (List<String>) declarationQuestions.get(uploadPosition).getAnswer();
                                    }
                                    items.add(successResult.getAttachments());
                                    declarationQuestions.get(uploadPosition).setAnswer(items);
                                }
                                if (sectionFlexiAdapter != null) {
                                    sectionFlexiAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else {
                        NativeUtils.successNoAlert(sectionQuestionActivity);
                    }
                } else {
                    NativeUtils.successNoAlert(sectionQuestionActivity);
                }

                break;
            case "api/save_it_declaration":
                SuccessResult saveResult = new Gson().fromJson(NativeUtils.getJsonReader(result), SuccessResult.class);
                if (saveResult != null) {
                    if (saveResult.getStatus()) {
                        // After a successful save, the server message is shown. The positive
                        // button sets LanvitiaSessionManager.updateITHomeActivity and closes the
                        // activity, while the negative button does nothing.
                        sectionQuestionActivity.commonHepAlertCallBack(saveResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                LanvitiaSessionManager.updateITHomeActivity=true;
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
     * Takes no arguments; the activity reference arrives later through onAttach.
     */
    public static DeclarationFragment newInstance() {
        DeclarationFragment fragment = new DeclarationFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_section_question, container, false);
        rv_section_question = (RecyclerView) view.findViewById(R.id.rv_section_question);
        ll_empty = (LinearLayout) view.findViewById(R.id.ll_empty);
        tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        tv_grand_total = (TextView) view.findViewById(R.id.tv_grand_total);
        ll_hr_parent = (LinearLayout) view.findViewById(R.id.ll_hr_parent);
        rv_date_list = (RecyclerView) view.findViewById(R.id.rv_date_list);
        tv_description = (TextView) view.findViewById(R.id.tv_description);
        tv_date_display = (TextView) view.findViewById(R.id.tv_date_display);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(sectionQuestionActivity, LinearLayoutManager.VERTICAL, false);
        rv_section_question.setLayoutManager(layoutManager);
        rv_section_question.setItemAnimator(new DefaultItemAnimator());
        // Turns off nested scrolling for the question list, so it does not take part in nested
        // scroll dispatch with a scrolling parent.
        ViewCompat.setNestedScrollingEnabled(rv_section_question, false);

        // Reuses the layoutManager variable for a separate horizontal manager for the date strip.
        layoutManager = new LinearLayoutManager(sectionQuestionActivity, LinearLayoutManager.HORIZONTAL, false);
        rv_date_list.setLayoutManager(layoutManager);
        rv_date_list.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives the same financeYearDates instance that callDeclarationQuestion
        // clears and refills. This is why calling notifyDataSetChanged is enough to refresh it.
        hraDatesAdapter = new HRADatesAdapter(sectionQuestionActivity, financeYearDates, this);
        rv_date_list.setAdapter(hraDatesAdapter);

        lanvitiaDataHelper = new LanvitiaRestDataHelper(sectionQuestionActivity);

        // The question adapter gets declarationQuestions and this fragment, so it can call back
        // into callIntentPicker and removeAttachmentView.
        sectionFlexiAdapter = new SectionFlexiAdapter(sectionQuestionActivity, declarationQuestions, "DECLARATION", this);
        rv_section_question.setAdapter(sectionFlexiAdapter);


        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the activity marks the declaration as complete, submit only shows the
                // submitted questions from the last response. Nothing happens if no response has
                // been loaded yet.
                if (sectionQuestionActivity.declarationCompleteFlag == 1) {
                    //Already Submitted
                    if (result != null) {
                        sectionQuestionActivity.commonHepAlert(result.getSubmittedQuestions());
                    }
                } else {
                    validateFields();
                }
            }
        });

        // Must be set before the first fetch, because the response handler reads it to preselect a
        // date.
        isFirstTime = true;

        // The first fetch shows a loader. hraFlag is still -1 at this point, so no finance_date is
        // sent.
        callDeclarationQuestion(true);
    }

    /**
     * Fetches the questions for the activity's section. finance_date is sent only after an earlier
     * response has set hraFlag to 1, so the first call never carries it. When progress is false,
     * no loader is shown and lanvitiaProgressDialog keeps the dialog it already held.
     */
    public void callDeclarationQuestion(boolean progress) {
        if (progress) {
            lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(sectionQuestionActivity, false);
        }

        JSONObject postData = new JSONObject();
        try {
            postData.put("section_id", sectionQuestionActivity.section_id);
            postData.put("declaration_flag", 1);
            if (hraFlag == 1) {
                postData.put("finance_date", financeYear);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // The response is handled on the callback. Its parsed body is kept in result, which
            // the submit button uses for getSubmittedQuestions.
            lanvitiaDataHelper.postEnData(new String[]{"api/get_questions_lists"}, postData, lanvitiaProgressDialog, new LanvitiaDataCallback() {
                @Override
                public void onSuccess(String success) {
                    // A response that arrives after the helper reports cancellation is dropped,
                    // and no state is changed.
                    if (!lanvitiaDataHelper.getCancelStatus()) {
                        result = new Gson().fromJson(NativeUtils.getJsonReader(success), SectionQuestionResponse.class);
                        if (result != null) {
                            if (result.getStatus()) {
                                // The flags are copied from every successful response. The new
                                // hraFlag decides whether the next request sends finance_date.
                                hraFlag = result.getHraFlag();
                                declarationFlag = result.getDeclarationFlag();
                                actualFlag=result.getActualsFlag();


                                // The lists are cleared and refilled rather than replaced, so the
                                // adapters keep pointing at the live lists.
                                declarationQuestions.clear();
                                financeYearDates.clear();
                                declarationQuestions.addAll(result.getSectionQuestions());
                                financeYearDates.addAll(result.getFinanceYearDate());

                                // The same question list is also stored in the activity-wide
                                // temporary state, and the activity is told that the declaration
                                // state was saved.
                                SectionQuestionActivity.QuestionTemporaryState.setDeclarationQuestions(result.getSectionQuestions());
                                sectionQuestionActivity.isDecStateSaved = true;
                                if (hraFlag == 1) {
                                    if (financeYearDates.size() > 0) {
                                        ll_hr_parent.setVisibility(View.VISIBLE);
                                        // On the first response, index 0 is marked. The loop below
                                        // also marks any date equal to financeYear, and nothing
                                        // here clears an earlier mark.
                                        if (isFirstTime) {
                                            financeYearDates.get(0).setSelected(true);
                                            isFirstTime = false;
                                        }

                                        for (SectionQuestionResponse.FinanceYearDate year : financeYearDates) {
                                            if (year.getDate().equals(financeYear)) {
                                                year.setSelected(true);
                                            }
                                        }
                                        if (hraDatesAdapter != null) {
                                            hraDatesAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        ll_hr_parent.setVisibility(View.GONE);
                                    }
                                } else {
                                    ll_hr_parent.setVisibility(View.GONE);

                                }
                                // The description comes from the hint message of the first
                                // it_declaration entry, so the response needs at least one entry.
                                tv_description.setText(result.getItDeclaration().get(0).getHintMessage());


                                // The empty placeholder is shown only when the section returned no
                                // questions.
                                if (declarationQuestions.size() > 0) {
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

                @Override
                public void onFailure(String failMassage, String errorDesc) {
                    // Failures are only logged; the lists and views keep their previous contents.
                    NativeUtils.ErrorLog(failMassage, errorDesc);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the questions in order. A mandatory question with an empty answer raises an alert and
     * ends the walk at once. Other questions get range and format checks and are then added to
     * activityJsonArray. The save request is built and sent only if flag is still true after the
     * loop.
     */
    private void validateFields() {
        boolean flag = true;
        JSONArray activityJsonArray = new JSONArray();
        JSONArray activityScoreJsonArray = new JSONArray();
        if (declarationQuestions.size() > 0) {
            for (int k = 0; k < declarationQuestions.size(); k++) {
                // Each answer is turned into a string, and a List with no items prints as "[]".
                // For that reason both "" and "[]" count as unanswered in the mandatory check
                // below.
                String activityValue = declarationQuestions.get(k).getAnswer().toString().trim();
                String titleElement = declarationQuestions.get(k).getTitle();
                String typeElement = declarationQuestions.get(k).getType();
                String minElement = declarationQuestions.get(k).getMin();
                String maxElement = declarationQuestions.get(k).getMax();
                // Every listed type gives the same is_mandatory alert with the question title.
                // Only the final else stops without an alert.
                if ((activityValue.equals("") || activityValue.equals("[]")) && declarationQuestions.get(k).getMandatory() == 1) {
                    //Validation for mandatory
                    if (typeElement.equals("barcode")) {
                        flag = false;
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.is_mandatory), (titleElement)));
                        break;
                    } else if (typeElement.equals("rating")) {
                        flag = false;
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.is_mandatory), (titleElement)));
                        break;
                    } else if (typeElement.equals("gps")) {
                        flag = false;
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.is_mandatory), (titleElement)));
                        break;
                    } else if (typeElement.equals("date")) {
                        flag = false;
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.is_mandatory), (titleElement)));
                        break;
                    } else if (typeElement.equals("time")) {
                        flag = false;
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.is_mandatory), (titleElement)));
                        break;
                    } else if (typeElement.equals("datetime") || typeElement.equals("date_time")) {
                        flag = false;
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.is_mandatory), (titleElement)));
                        break;
                    } else if (typeElement.equals("fromtodate")) {
                        flag = false;
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.is_mandatory), (titleElement)));
                        break;
                    } else if (typeElement.equals("fromtotime")) {
                        flag = false;
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.is_mandatory), (titleElement)));
                        break;
                    } else if (typeElement.equals("fromtodatetime")) {
                        flag = false;
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.is_mandatory), (titleElement)));
                        break;
                    } else if (typeElement.equals("radio")) {
                        flag = false;
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.is_mandatory), (titleElement)));
                        break;
                    } else if (typeElement.equals("checkbox")) {
                        flag = false;
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.is_mandatory), (titleElement)));
                        break;
                    } else if (typeElement.equals("drop_down_single") || typeElement.equals("dropdown")) {
                        flag = false;
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.is_mandatory), (titleElement)));
                        break;
                    } else if (typeElement.equals("calculate_number")) {
                        flag = false;
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.is_mandatory), (titleElement)));
                        break;
                    } else if (typeElement.equals("alpha_number")) {
                        flag = false;
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.is_mandatory), (titleElement)));
                        break;
                    } else if (typeElement.equals("email")) {
                        flag = false;
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.is_mandatory), (titleElement)));
                        break;
                    } else if (typeElement.equals("number")) {
                        flag = false;
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.is_mandatory), (titleElement)));
                        break;
                    } else if (typeElement.equals("text_area")) {
                        flag = false;
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.is_mandatory), (titleElement)));
                        break;
                    } else if (typeElement.equals("text")) {
                        flag = false;
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.is_mandatory), (titleElement)));
                        break;
                    } else if (typeElement.equals("text_char")) {
                        flag = false;
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.is_mandatory), (titleElement)));
                        break;
                    } else if (typeElement.equals("decimal_number")) {
                        flag = false;
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.is_mandatory), (titleElement)));
                        break;
                    } else if (typeElement.equals("amount")) {
                        flag = false;
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.is_mandatory), (titleElement)));
                        break;
                    } else if (typeElement.equals("image")) {
                        flag = false;
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.is_mandatory), (titleElement)));
                        break;
                    } else if (typeElement.equals("attachment")) {
                        flag = false;
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.is_mandatory), (titleElement)));
                        break;
                    } else if (typeElement.equals("audio")) {
                        flag = false;
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.is_mandatory), (titleElement)));
                        break;
                    } else if (typeElement.equals("signature")) {
                        flag = false;
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.is_mandatory), (titleElement)));
                        break;
                    } else {
                        // Other mandatory types stop the submit without an alert
                        flag = false;
                        break;
                    }
                } else {

                    // A rating of "0" counts as nothing selected. Because this branch has no
                    // break, later questions are still checked and more alerts can follow.
                    if (typeElement.equals("rating") && activityValue.equals("0")) {
                        // Blocks the submit but still goes on checking the other questions
                        flag = false;
                        sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.please_select_alert), (titleElement)));
                    } else if (typeElement.equals("alpha_number") || typeElement.equals("email") || typeElement.equals("number")
                            || typeElement.equals("text_area") || typeElement.equals("text") || typeElement.equals("text_char")
                            || typeElement.equals("decimal_number")) {
                        //Validation for minimum characters

                        if (minElement.equals("") == false && !activityValue.equals("") && activityValue.length() < Integer.parseInt(minElement)) {
                            flag = false;
                            sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.minimum_char_alert), titleElement, minElement));
                            break;
                        }

                    }
                    // The email format is checked by DeviceUtils.isValidEmail, and a blank email
                    // is allowed through.
                    if (typeElement.equals("email")) {
                        //Email Id validation
                        if (DeviceUtils.isValidEmail(activityValue) == false && !activityValue.equals("")) {
                            flag = false;
                            sectionQuestionActivity.commonHepAlert(getString(R.string.act_edit_profile_email_id_valid_alert));
                            break;
                        }
                    } else if (typeElement.equals("amount") && !activityValue.equals("")) {
                        // A blank min becomes "0", so the min checks below always run. A blank
                        // answer skips these checks, and every other amount answer is parsed as a
                        // double, so it must be numeric.
                        if (minElement.equals(""))
                            minElement = "0";
                        // Worked cases: with min blank (so "0"), the answer "0" gives
                        // greater_than_alert. With min "500", the answer "200" gives
                        // greater_than_equal_alert. With max "150000", the answer "200000" gives
                        // less_than_equal_to.
                        if (minElement.equals("") == false && Double.parseDouble(activityValue) <= 0) {
                            flag = false;
                            sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.greater_than_alert), titleElement));
                            break;
                        } else if (minElement.equals("") == false && Double.parseDouble(activityValue) < Double.parseDouble(minElement)) {
                            flag = false;
                            sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.greater_than_equal_alert), titleElement, minElement));
                            break;
                        } else if (maxElement.equals("") == false && Double.parseDouble(activityValue) > Double.parseDouble(maxElement)) {
                            flag = false;
                            sectionQuestionActivity.commonHepAlert(String.format(getString(R.string.less_than_equal_to), titleElement, maxElement));
                            break;
                        }
                    }

                    //Post Array Elements
                    JSONObject activityObject = new JSONObject();
                    try {
                        // Each question that passes becomes one object with question_id, type and
                        // answer.
                        activityObject.put("question_id", declarationQuestions.get(k).getQuestionId());
                        activityObject.put("type", declarationQuestions.get(k).getType());
                        // List answers are sent as a JSONArray with "EMPTY" entries left out; for
                        // example, ["a.jpg", "EMPTY"] is sent as ["a.jpg"].
                        if (declarationQuestions.get(k).getAnswer() instanceof List) {
                            List<String> list = new ArrayList<>();
                            list = (List<String>) declarationQuestions.get(k).getAnswer();
                            JSONArray jsonArrays = new JSONArray();
                            for (int l = 0; l < list.size(); l++) {
                                if (list.get(l).toString().equals("EMPTY") == false)
                                    jsonArrays.put(list.get(l));
                            }
                            activityObject.put("answer", jsonArrays);
                        } else {
                            // Non-list answers are put unchanged, so their JSON form depends on
                            // the stored object type.
                            activityObject.put("answer", declarationQuestions.get(k).getAnswer());
                        }

                        activityJsonArray.put(activityObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // The payload adds finance_date and sub_total from the fields. The reply arrives in
        // onSuccessResponse under the same tag.
        if (flag) {
            JSONObject postData = new JSONObject();
            try {
                Date date1 = Calendar.getInstance().getTime();
                postData.put("section_id", sectionQuestionActivity.section_id);
                postData.put("declaration_flag", 1);
                postData.put("finance_date", financeYear);
                postData.put("sub_total", tvGrandTotal);
                postData.put("activity_details", activityJsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }


            sectionQuestionActivity.callPostData("api/save_it_declaration", postData, true, false);

        }


    }

    /************ Attachment Section  ************/

    public void callIntentPicker(int position) {
        // Must be set before the picker opens, because onActivityResult and the upload reply both
        // read it to find the target question.
        uploadPosition = position;

        // The activity runs the permission check with request code 113 and its uploadPermission
        // set.
        sectionQuestionActivity.checkPermission(113, sectionQuestionActivity.uploadPermission);
    }

    /**
     * The adapter passes the attachments that remain, and that list becomes the question's whole
     * answer. uploadPosition also moves to this question.
     */
    public void removeAttachmentView(int itemRemovePosition, List<String> removedItems) {
        uploadPosition = itemRemovePosition;
        declarationQuestions.get(uploadPosition).setAnswer(removedItems);
        if (sectionFlexiAdapter != null) {
            sectionFlexiAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uploads with an empty parameter object. The reply is handled under the
     * "api/claim_attachments" tag in onSuccessResponse.
     */
    public void uploadFile(String filePath) {
        sectionQuestionActivity.callPostUpload("api/claim_attachments", "attachment", filePath, new JSONObject(), true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SectionQuestionActivity){
            sectionQuestionActivity=(SectionQuestionActivity) context;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles two results: the picker's chosen file, and the cropper's output for images
        // picked from it.
        switch (requestCode) {
            case CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    Uri imageUri = CropImage.getPickImageResultUri(sectionQuestionActivity, data);
                    if (imageUri != null) {
                        // PDFs are accepted only when the target question's pdf flag is 1; every
                        // other non-image file gets file_not_support.
                        boolean isPDFAllowed = false;
                        if (uploadPosition >= 0) {
                            if (declarationQuestions.size() > 0) {
                                if (declarationQuestions.get(uploadPosition).getPdfFlag() == 1) {
                                    isPDFAllowed = true;
                                }
                            }
                        }
                        // file: and content: URIs are handled apart. A file URI is read directly,
                        // while a content URI's PDF is first copied to a temporary output file.
                        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(imageUri.getScheme())) {
                            String mimeType = ImageUtils.getMimeType(sectionQuestionActivity, imageUri);
                            if (mimeType != null && mimeType.contains("image")) {
                                // Images are not uploaded straight away. They go to the cropper,
                                // whose result comes back under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                                CropImage.activity(imageUri)
                                        .setGuidelines(CropImageView.Guidelines.ON)
                                        .setInitialCropWindowPaddingRatio(0f)
                                        .setMultiTouchEnabled(true)
                                        .start(sectionQuestionActivity);
                            } else if (isPDFAllowed && mimeType != null && mimeType.contains("pdf")) {
                                File source = ImageUtils.convertUriToFile(imageUri);
                                if (source.exists()) {
                                    // The limit is 2 * 1024 = 2048 KB. For example, a 3000 KB PDF
                                    // shows file_size_alert and is not uploaded.
                                    if (ImageUtils.getFileLengthInKb(source) <= 2 * 1024) {
                                        uploadFile(source.getAbsolutePath());
                                    } else {
                                        sectionQuestionActivity.commonHepAlert(getString(R.string.file_size_alert));
                                    }
                                }
                            } else {
                                sectionQuestionActivity.commonHepAlert(getString(R.string.file_not_support));
                            }
                        } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(imageUri.getScheme())) {
                            String mimeType = ImageUtils.getMimeType(sectionQuestionActivity, imageUri);
                            if (mimeType != null) {
                                if (mimeType.contains("image")) {
                                    CropImage.activity(imageUri)
                                            .setGuidelines(CropImageView.Guidelines.ON)
                                            .setInitialCropWindowPaddingRatio(0f)
                                            .setMultiTouchEnabled(true)
                                            .start(sectionQuestionActivity);
                                } else if (isPDFAllowed && mimeType.contains("pdf")) {
                                    // The content is copied to the cropper's temporary output URI,
                                    // and the file at that URI is what gets uploaded.
                                    Uri uri = ImageUtils.convertContentUriToFile(sectionQuestionActivity, imageUri, CropImage.getTempOutputUri(sectionQuestionActivity));
                                    File source = new File(URI.create(uri.toString()));
                                    if (source.exists()) {
                                        uploadFile(source.getAbsolutePath());
                                    }
                                } else {
                                    sectionQuestionActivity.commonHepAlert(getString(R.string.file_not_support));
                                }
                            }

                        }
                    }
                }
                break;
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                // result is read before resultCode is checked, because the error branch also needs
                // result.getError().
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    // Logs the URI of the cropped file before it is uploaded.
                    NativeUtils.ErrorLog("Cropping", "" + result.getUri().toString());
                    File source = new File(URI.create(result.getUri().toString()));
                    if (source.exists()) {
                        uploadFile(source.getAbsolutePath());
                    }
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    sectionQuestionActivity.commonHepAlert("Cropping failed: " + result.getError());
                }
                break;
        }
    }
}
