package com.lanvitia.peopledesk.tasks.surveys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.vedang.VedangNav;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SurveysActivityTest {

    /** Dashboard Tasks tab -> survey list -> first survey, opened with its questions. */
    private Activity openSurvey() throws Exception {
        Activity dash = AppHost.signIn();
        dash.findViewById(R.id.ll_task).performClick();
        VedangNav.await("api/survey_list");
        assertTrue(AppHost.describe(dash), AppHost.describe(dash).contains("Store hygiene check"));
        VedangNav.row(dash, R.id.rv_recycle_approvals, 0).performClick();
        Activity survey = AppHost.waitFor(dash, 3000);
        assertEquals(SurveysActivity.class, survey.getClass());
        VedangNav.await("api/take_survey");
        assertEquals(201, new JSONObject(StubServer.lastBody("api/take_survey")).getInt("survey_id"));
        return survey;
    }


    /** Taps the radio button showing text in the group. */
    private static void tapRadio(RadioGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((RadioButton) group.getChildAt(i)).getText().toString().trim().equals(text)) {
                group.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void answeredSurveyIsSubmitted() throws Exception {
        Activity survey = openSurvey();
        tapRadio(VedangNav.row(survey, R.id.rv_surveys_dynamic, 0).findViewById(R.id.rg_survey_modetravel_radiogroup), "No");
        tapRadio(VedangNav.row(survey, R.id.rv_surveys_dynamic, 0).findViewById(R.id.rg_survey_modetravel_radiogroup), "Yes");
        ((TextView) VedangNav.row(survey, R.id.rv_surveys_dynamic, 1).findViewById(R.id.et_survey_edit)).setText("Swept at 9 am");
        View phone = VedangNav.row(survey, R.id.rv_surveys_dynamic, 2);
        ((TextView) phone.findViewById(R.id.et_survey_validate)).setText("9876543210");
        phone.findViewById(R.id.tv_validate).performClick();
        VedangNav.await("api/verify_otp");
        assertTrue(AppHost.describe(survey), AppHost.describe(survey).contains("OTP sent"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog otp = ShadowDialog.getLatestDialog();
        ((TextView) otp.findViewById(R.id.et_otp)).setText("482913");
        otp.findViewById(R.id.tv_submit).performClick();
        VedangNav.await("api/check_otp");
        // verifying redraws the list, the answered radio row with it
        assertEquals("Verified", ((TextView) VedangNav.row(survey, R.id.rv_surveys_dynamic, 2).findViewById(R.id.tv_validate)).getText().toString());
        RadioGroup floor = VedangNav.row(survey, R.id.rv_surveys_dynamic, 0).findViewById(R.id.rg_survey_modetravel_radiogroup);
        assertEquals("Yes", ((RadioButton) floor.findViewById(floor.getCheckedRadioButtonId())).getText().toString().trim());
        survey.findViewById(R.id.tv_submit).performClick();
        VedangNav.await("api/submit_survey");
        JSONObject sent = new JSONObject(StubServer.lastBody("api/submit_survey"));
        assertEquals(201, sent.getInt("survey_id"));
        assertEquals("1", sent.getJSONArray("question_details").getJSONObject(0).getString("survey_answer"));
        assertEquals("Swept at 9 am", sent.getJSONArray("question_details").getJSONObject(1).getString("survey_answer"));
        assertEquals("9876543210", sent.getJSONArray("question_details").getJSONObject(2).getString("survey_answer"));
        assertTrue(AppHost.describe(survey).contains("Survey submitted successfully"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(survey).getResultCode());
        assertTrue(survey.isFinishing());
    }

    @Test
    public void unansweredMandatoryQuestionIsRefused() throws Exception {
        Activity survey = openSurvey();
        survey.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppHost.describe(survey), AppHost.describe(survey).contains("Please select Is the floor clean?"));
        assertNull(StubServer.lastBody("api/submit_survey"));
    }

    @Test
    public void optionalBlankAmountIsSubmitted() throws Exception {
        // The floor question, then an optional amount question left blank.
        JSONObject take = new JSONObject(AppHost.data("api/take_survey"));
        JSONArray questions = take.getJSONObject("survey").getJSONArray("questions");
        JSONObject amount = new JSONObject(questions.getJSONObject(1).toString())
                .put("question_id", 34).put("type", "amount").put("mandatory", 0).put("title", "Cash collected");
        take.getJSONObject("survey").put("questions", new JSONArray().put(questions.getJSONObject(0)).put(amount));
        Activity dash = AppHost.signIn();
        StubServer.answer("api/take_survey", 200, take.toString());
        dash.findViewById(R.id.ll_task).performClick();
        VedangNav.await("api/survey_list");
        VedangNav.row(dash, R.id.rv_recycle_approvals, 0).performClick();
        Activity survey = AppHost.waitFor(dash, 3000);
        VedangNav.await("api/take_survey");
        tapRadio(VedangNav.row(survey, R.id.rv_surveys_dynamic, 0).findViewById(R.id.rg_survey_modetravel_radiogroup), "Yes");
        survey.findViewById(R.id.tv_submit).performClick();
        VedangNav.await("api/submit_survey");
        JSONArray sent = new JSONObject(StubServer.lastBody("api/submit_survey")).getJSONArray("question_details");
        assertEquals(2, sent.length());
        assertEquals("", sent.getJSONObject(1).getString("survey_answer"));
    }
}
