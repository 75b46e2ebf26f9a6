package com.lanvitia.peopledesk.tasks.surveys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.vedang.VedangNav;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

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


    @Test
    public void answeredSurveyIsSubmitted() throws Exception {
        Activity survey = openSurvey();
        View radioRow = VedangNav.row(survey, R.id.rv_surveys_dynamic, 0);
        ((RadioGroup) radioRow.findViewById(R.id.rg_survey_modetravel_radiogroup)).check(0);
        ((TextView) VedangNav.row(survey, R.id.rv_surveys_dynamic, 1).findViewById(R.id.et_survey_edit)).setText("Swept at 9 am");
        survey.findViewById(R.id.tv_submit).performClick();
        VedangNav.await("api/submit_survey");
        JSONObject sent = new JSONObject(StubServer.lastBody("api/submit_survey"));
        assertEquals(201, sent.getInt("survey_id"));
        assertEquals("1", sent.getJSONArray("question_details").getJSONObject(0).getString("survey_answer"));
        assertEquals("Swept at 9 am", sent.getJSONArray("question_details").getJSONObject(1).getString("survey_answer"));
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
}
