/*
 * Shows a two-tab questionnaire for one brand at an outlet and sends the answers to the server.
 * initViews reads the brand, activity, flag, beat and outlet ids from the launching intent, then
 * requests the questions. onSuccessResponse fills mslSku_questions and bonusSku_questions and
 * draws the first tab. setTabData rebuilds a tab's rows from its list, and each radio choice is
 * written back into the shared question objects, so answers survive tab switches. Pressing next
 * checks the first tab and moves to the second; once isFirstTime is false, it checks both tabs and
 * posts them in one request, and accepting the success dialog returns RESULT_OK.
 */
package com.lanvitia.peopledesk.beats.qdvpthree.distibution;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.SuperscriptSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.beatstab.QDVP3.DistributionQuestionsResult;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DistributionQuestionsActivity extends LanvitiaBaseActivity {
    TextView tv_desc, tv_next;
    TabLayout tab_skus;
    LinearLayout ll_questions, ll_empty, ll_parent;
    /**
     * Questions for the first tab, sent with sku_type_id 1; cleared and refilled on every
     * successful question response.
     */
    List<DistributionQuestionsResult.Questions> mslSku_questions = new ArrayList<>();
    /**
     * Questions for the second tab, sent with sku_type_id 2 and appended after the first tab's
     * entries.
     */
    List<DistributionQuestionsResult.Questions> bonusSku_questions = new ArrayList<>();
    /**
     * Keeps -1 when the intent lacks the extra, and is sent as it stands in both requests.
     */
    int brand_id = -1;
    int activity_id = -1;
    int default_flag = -1;
    String beat_id = "";
    String outlet_id = "";

    /**
     * Used only to format activity_date, for example a four-digit year, a two-digit month and a
     * two-digit day joined by hyphens.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Set once when the activity object is built, so activity_date holds that moment's date and is
     * not read again at submit time.
     */
    Calendar calender = Calendar.getInstance();

    // First press of next moves to the bonus tab; later presses submit both tabs.
    boolean isFirstTime = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_distibution_questions);

    }

    @Override
    public void onRequestPermissionsResult(boolean isPermissionGranted, int code) {

    }

    @Override
    public boolean callLocationMain() {
        return true;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onSuccessResponse(String TAG, String Response) {
        // Routes on the request path given to callPostData; any other path is ignored.
        switch (TAG) {
            case "api/distribution_take_question":
                DistributionQuestionsResult distributionQuestionsResult = new Gson().fromJson(NativeUtils.getJsonReader(Response), DistributionQuestionsResult.class);
                if (distributionQuestionsResult != null) {
                    // Only a true status fills the screen; a false status or a null parse result
                    // goes to successNoAlert instead.
                    if (distributionQuestionsResult.getStatus()) {
                        tv_desc.setText(distributionQuestionsResult.getDescription());
                        setTablayout(distributionQuestionsResult.getTab1Heading(), distributionQuestionsResult.getTab2Heading());
                        // Each list is cleared before it is filled, so a repeated response
                        // replaces the questions instead of appending to them.
                        mslSku_questions.clear();
                        mslSku_questions.addAll(distributionQuestionsResult.getMslSku());
                        bonusSku_questions.clear();
                        bonusSku_questions.addAll(distributionQuestionsResult.getBonusSku());
                        // Tab 0 is drawn first; the bonus list is drawn only when tab 1 becomes
                        // selected.
                        setTabData(mslSku_questions);
                    } else {
                        NativeUtils.successNoAlert(DistributionQuestionsActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(DistributionQuestionsActivity.this);
                }
                break;
            case "api/submit_reference_distribution":
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(Response), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        // The negative button does nothing, so the user stays on this screen.
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // The caller gets RESULT_OK only after the user accepts the success dialog.
                                setResult(RESULT_OK, new Intent());
                                finish();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
                    } else {
                        NativeUtils.successNoAlert(DistributionQuestionsActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(DistributionQuestionsActivity.this);
                }
                break;
        }

    }

    @Override
    public void onFailureResponse(String TAG, String Response) {

    }


    @Override
    protected void initViews() {
        // Each extra is optional; a missing one leaves the field at its default of -1 or an empty
        // string.
        if (getIntent().hasExtra("BRAND_NAME")) {
            setHeaderCustomActionBar(getIntent().getStringExtra("BRAND_NAME"));
        }
        if (getIntent().hasExtra("BRAND_ID")) {
            brand_id = getIntent().getIntExtra("BRAND_ID", -1);
        }
        if (getIntent().hasExtra("ACTIVITY_ID")) {
            activity_id = getIntent().getIntExtra("ACTIVITY_ID", -1);
        }
        if (getIntent().hasExtra("DEFAULT_FLAG")) {
            default_flag = getIntent().getIntExtra("DEFAULT_FLAG", -1);
        }
        if (getIntent().hasExtra("BEAT_ID")) {
            beat_id = getIntent().getStringExtra("BEAT_ID");
        }
        if (getIntent().hasExtra("OUTLET_ID")) {
            outlet_id = getIntent().getStringExtra("OUTLET_ID");
        }
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_next = (TextView) findViewById(R.id.tv_next);
        ll_questions = (LinearLayout) findViewById(R.id.ll_questions);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        ll_parent = (LinearLayout) findViewById(R.id.ll_parent);
        tab_skus = (TabLayout) findViewById(R.id.tab_skus);

        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All validation, tab switching and submission start from this button.
                validate_fields();
            }
        });
        // Runs after the extras are read because callQuestions sends brand_id, default_flag and
        // activity_id.
        callQuestions();
    }

    /**
     * Adds the two tabs named in the response and redraws the matching list whenever a tab becomes
     * selected.
     */
    private void setTablayout(String tab1, String tab2) {
        tab_skus.addTab(tab_skus.newTab().setText(tab1));
        tab_skus.addTab(tab_skus.newTab().setText(tab2));
        tab_skus.setSelectedTabIndicatorColor(Color.parseColor("#3d85f9"));
        tab_skus.setTabTextColors(Color.parseColor("#888888"), Color.parseColor("#3d85f9"));
        // Walks the TabLayout's own child views (the tab strip, each tab, then that tab's second
        // child) to turn off all-caps text, so it depends on that internal layout.
        for (int i = 0; i < tab_skus.getTabCount(); i++) {
            LinearLayout ll = ((LinearLayout) ((LinearLayout) tab_skus.getChildAt(0)).getChildAt(i));
            TextView textView = ((TextView) ll.getChildAt(1));
            textView.setAllCaps(false);
        }
        tab_skus.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabLayout tabLayout = tab_skus;
                // Only a change of selection redraws; tapping the tab that is already current
                // leaves the rows as they are.
                if (tabLayout.getSelectedTabPosition() == 0) {
                    setTabData(mslSku_questions);
                } else if (tabLayout.getSelectedTabPosition() == 1) {
                    setTabData(bonusSku_questions);
                    // Showing the bonus tab, by a tap or by a select() call, makes the next press
                    // submit.
                    isFirstTime = false;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void callQuestions() {
        JSONObject inputJson = new JSONObject();
        try {
            inputJson.put("brand_id", brand_id);
            inputJson.put("default_flag", default_flag);
            inputJson.put("activity_id", activity_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/distribution_take_question", inputJson, true, false);
    }

    /**
     * Rebuilds ll_questions from scratch, with one inflated row per question that has its own
     * RecyclerView and adapter over that question's options.
     */
    private void setTabData(List<DistributionQuestionsResult.Questions> questionsList) {
        if (questionsList.size() > 0) {
            ll_parent.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
            ll_questions.removeAllViews();
            ll_questions.removeAllViewsInLayout();
            for (int i = 0; i < questionsList.size(); i++) {
                final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View distribution_ques_view = inflater.inflate(R.layout.row_deistribution_questions, null);
                TextView tv_title = (TextView) distribution_ques_view.findViewById(R.id.tv_title);
                RecyclerView rv_radio_questions = (RecyclerView) distribution_ques_view.findViewById(R.id.rv_radio_questions);
                rv_radio_questions.setLayoutManager(new LinearLayoutManager(DistributionQuestionsActivity.this));
                final RadioQuesAdapter radioQuesAdapter = new RadioQuesAdapter(DistributionQuestionsActivity.this, questionsList.get(i).getValues());
                rv_radio_questions.setAdapter(radioQuesAdapter);
                setSuperscriptTextForValidation(tv_title, questionsList.get(i).getTitle(), String.valueOf(questionsList.get(i).getMandatory()));
                // Keeps the index so that the click handler edits the question this row was built
                // for, in the list passed to this call.
                final int finalI = i;
                radioQuesAdapter.setOnItemClickListener(new OnItemRecycleViewClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // Gives a single choice. With three options and position 1, option 1 gets
                        // selected "1" and its id becomes the answer, while options 0 and 2 get
                        // "0".
                        for (int i = 0; i < questionsList.get(finalI).getValues().size(); i++) {
                            if (position == i) {
                                questionsList.get(finalI).getValues().get(i).setSelected("1");
                                questionsList.get(finalI).setAnswer(questionsList.get(finalI).getValues().get(i).getId());
                            } else {
                                questionsList.get(finalI).getValues().get(i).setSelected("0");
                            }
                        }
                        radioQuesAdapter.notifyDataSetChanged();

                    }
                });
                ll_questions.addView(distribution_ques_view);
            }
            ll_questions.requestLayout();
            ll_questions.invalidate();
            // Next is shown only while the drawn tab has questions.
            tv_next.setVisibility(View.VISIBLE);
        } else {
            // An empty list shows the empty view and hides next, so nothing can be sent from that
            // tab.
            tv_next.setVisibility(View.GONE);
            ll_parent.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the title when it is empty; otherwise it shows the title and adds a red superscript
     * asterisk when mandatory is "1".
     */
    private void setSuperscriptTextForValidation(TextView tv_title, String title, String mandatory) {
        if (title.equals("")) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            SpannableStringBuilder sb = new SpannableStringBuilder();
            SpannableString titleSpan;
            titleSpan = new SpannableString(title);
            sb.append(titleSpan);
            if (mandatory.equals("1")) {
                SpannableString mandatorySpan = new SpannableString("*");
                mandatorySpan.setSpan(new SuperscriptSpan(), 0, mandatorySpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mandatorySpan.setSpan(new ForegroundColorSpan(Color.RED), 0, mandatorySpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.append(mandatorySpan);
            }
            tv_title.setText(sb, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Checks the first tab in order and stops at the first mandatory radio question with an empty
     * answer, which it reports before showing tab 0 again. Each other question, radio or not, goes
     * into activity_details with sku_type_id 1; non-radio questions are never checked.
     */
    private void validate_fields() {
        boolean status = true;
        JSONArray activity_details = new JSONArray();
        for (int i = 0; i < mslSku_questions.size(); i++) {
            // An empty string here marks a radio question with no option chosen.
            String answer = mslSku_questions.get(i).getAnswer().toString();
            String question_name = mslSku_questions.get(i).getTitle();
            if (mslSku_questions.get(i).getType().equals("radio")) {
                if (mslSku_questions.get(i).getMandatory() == 1 && answer.equals("")) {
                    String message = getString(R.string.is_mandatory);
                    message = String.format(message, question_name);
                    commonHepAlert(message);
                    setTabData(mslSku_questions);
                    tab_skus.getTabAt(0).select();
                    status = false;
                    // break leaves status false, so the block below neither moves to the next tab
                    // nor submits.
                    break;
                } else {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("product_id", mslSku_questions.get(i).getProductId());
                        jsonObject.put("question_id", mslSku_questions.get(i).getQuestionId());
                        jsonObject.put("sku_type_id", 1);
                        jsonObject.put("type", mslSku_questions.get(i).getType());
                        jsonObject.put("answer", mslSku_questions.get(i).getAnswer());
                        activity_details.put(jsonObject);
                        status = true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("product_id", mslSku_questions.get(i).getProductId());
                    jsonObject.put("question_id", mslSku_questions.get(i).getQuestionId());
                    jsonObject.put("sku_type_id", 1);
                    jsonObject.put("type", mslSku_questions.get(i).getType());
                    jsonObject.put("answer", mslSku_questions.get(i).getAnswer());
                    activity_details.put(jsonObject);
                    status = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // status is true when the loop ran to its end, and also when the first list is empty.
        if (status) {
            JSONObject inputJson = new JSONObject();
            try {
                inputJson.put("beat_id", beat_id);
                inputJson.put("brand_id", brand_id);
                inputJson.put("activity_id", activity_id);
                inputJson.put("default_flag", default_flag);
                inputJson.put("outlet_id", outlet_id);
                inputJson.put("activity_date", sdf.format(calender.getTime()));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // On the first press the JSON built above is dropped; a later press rebuilds it from
            // the current answers before sending.
            if (!isFirstTime) {
                validateTabTwoData(inputJson, activity_details);
            } else {
                setTabData(bonusSku_questions);
                // Selecting tab 1 also fires the tab listener, which redraws the bonus list and
                // clears isFirstTime as well.
                tab_skus.getTabAt(1).select();
                isFirstTime = false;
            }
        }
    }

    /**
     * Applies the same check to the bonus tab and appends to the array that already holds the
     * first tab's entries, using sku_type_id 2, so one request carries both tabs.
     */
    private void validateTabTwoData(JSONObject inputJson, JSONArray activity_details) {
        boolean status = true;
        for (int i = 0; i < bonusSku_questions.size(); i++) {
            String answer = bonusSku_questions.get(i).getAnswer().toString();
            String question_name = bonusSku_questions.get(i).getTitle();
            if (bonusSku_questions.get(i).getType().equals("radio")) {
                if (bonusSku_questions.get(i).getMandatory() == 1 && answer.equals("")) {
                    String message = getString(R.string.is_mandatory);
                    message = String.format(message, question_name);
                    commonHepAlert(message);
                    setTabData(bonusSku_questions);
                    tab_skus.getTabAt(1).select();
                    status = false;
                    // On failure nothing is sent, and the user is left on the bonus tab to answer.
                    break;
                } else {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("product_id", bonusSku_questions.get(i).getProductId());
                        jsonObject.put("question_id", bonusSku_questions.get(i).getQuestionId());
                        jsonObject.put("sku_type_id", 2);
                        jsonObject.put("type", bonusSku_questions.get(i).getType());
                        jsonObject.put("answer", bonusSku_questions.get(i).getAnswer());
                        activity_details.put(jsonObject);
                        status = true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("product_id", bonusSku_questions.get(i).getProductId());
                    jsonObject.put("question_id", bonusSku_questions.get(i).getQuestionId());
                    jsonObject.put("sku_type_id", 2);
                    jsonObject.put("type", bonusSku_questions.get(i).getType());
                    jsonObject.put("answer", bonusSku_questions.get(i).getAnswer());
                    activity_details.put(jsonObject);
                    status = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (status) {
            try {
                // The combined details and the location are added only after both tabs pass.
                inputJson.put("activity_details", activity_details);
                // latitude and longitude are not declared in this class, so they are inherited
                // fields that are only read here.
                inputJson.put("latitude", latitude);
                inputJson.put("longitude", longitude);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The reply comes back through onSuccessResponse under this same path.
            callPostData("api/submit_reference_distribution", inputJson, true, false);
        }
    }

}
